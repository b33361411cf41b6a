/*
 * Three Object fields carry different things depending on how the object is made. As a list-item
 * binding they hold a ConstraintLayout root, a second view and a TextView. For toModel they are
 * read as the id, name and description strings of an ItemModel. For extract, id holds the
 * ExtractorFactory, name the StreamExtractor chosen for the stream and description the
 * BufferedInput last wrapped around the source, whose position getDuration reports.
 */
package app.ui.binding;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.R;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import extraction.BufferedInput;
import extraction.ExtractorFactory;
import extraction.StreamExtractor;
import extraction.StreamInput;
import extraction.StreamOutput;
import mediautil.StateChecks;
import model.ItemDetail;
import model.ItemExtra;
import model.ItemModel;
import source.ProgressiveExtractor;
import text.StringBuilders;
import upstream.ReadableSource;
import androidx.viewbinding.ViewBindings;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class NetworkFilterItemBinding implements ProgressiveExtractor {

    /**
     * Root view, item id string or ExtractorFactory, by use.
     */
    public Object id;

    /**
     * Second view, item name, or the StreamExtractor once extract has picked one.
     */
    public Object name;

    /**
     * TextView, optional description, or the current BufferedInput.
     */
    public Object description;
    public NetworkFilterItemBinding() {
        id = null;
        name = null;
        description = null;
    }

    /**
     * For extraction: name starts null, so the first extract call chooses an extractor.
     */
    public NetworkFilterItemBinding(ExtractorFactory extractorFactory) {
        this.id = extractorFactory;
    }

    public NetworkFilterItemBinding(@NonNull ConstraintLayout rootView,
			@NonNull View adapterNetworkFilterBackView, @NonNull TextView adapterNetworkFilterTitle) {
        this.id = rootView;
        this.name = adapterNetworkFilterBackView;
        this.description = adapterNetworkFilterTitle;
    }

    @NonNull
    public static NetworkFilterItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Both IDs must resolve; the ImageView goes into name and the TextView into
            // description.
            id = R.id.back_button;
            ImageView adapterNetworkFilterBackView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adapterNetworkFilterBackView == null) {
                break missingId;
            }
            id = R.id.tv_body;
            TextView adapterNetworkFilterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adapterNetworkFilterTitle == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast.
            return new NetworkFilterItemBinding((ConstraintLayout) rootView, adapterNetworkFilterBackView,
					adapterNetworkFilterTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NetworkFilterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so the new view is not added to parent; parent only supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.adapter_network_filter, parent, false);
        int id;
        missingId: {
            id = R.id.rb_selected;
            AppCompatRadioButton rbSelected = (AppCompatRadioButton) ViewBindings.findChildViewById(root, id);
            if (rbSelected == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = (TextView) ViewBindings.findChildViewById(root, id);
            if (tvName == null) {
                break missingId;
            }

            // Here name holds the radio button rather than a back view.
            return new NetworkFilterItemBinding((ConstraintLayout) root, rbSelected, tvName);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds a full model only when id and name are both set; otherwise an empty ItemModel is
     * returned.
     */
    public final synchronized ItemModel toModel() {
        String id = (String) this.id;
        if (id != null) {
            String name = (String) this.name;
            if (name != null) {
                var description = (String) this.description;
                // A missing description becomes the empty string instead of blocking the model.
                if (description == null) {
                    description = "";
                }

                // Details and extras are empty lists here.
                var details = Collections.<ItemDetail>emptyList();
                var extras = Collections.<ItemExtra>emptyList();

                return new ItemModel(id, name, description, details, extras);
            }
        }

        return new ItemModel();
    }


    /**
	 * Wraps {@code dataSpec} as input, picks the extractor that can read it and initializes that extractor.
	 *
	 * @param dataSpec The source the data is read from.
	 * @param uri The {@link Uri} of data.
	 * @param responseHeaders The response headers associated with this data.
	 * @param position The initial position in the stream
	 * @param length The length of the stream
	 * @param output The output the chosen extractor is initialized with.
	 * @throws UnrecognizedInputFormatException If none of the extractors could read the stream.
	 */
	public final void extract(ReadableSource dataSpec, Uri uri, Map responseHeaders, long position, long length, StreamOutput output) throws ParserException, AssetDataSource.AssetDataSourceException, ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException, HttpDataSource.HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException, UdpDataSource.UdpDataSourceException, InterruptedIOException {
		BufferedInput input = new BufferedInput(dataSpec, position, length);

		// The newest input replaces the previous one on every call, even when an extractor is
		// already chosen.
		this.description = input;

		// Once an extractor is chosen, later calls only rewrap the input and skip both sniffing
		// and init.
		if ((StreamExtractor) name != null)
		{
			// Already sniffed this stream.
			return;
		}

		StreamExtractor[] extractors = ((ExtractorFactory) this.id).createExtractors(uri, responseHeaders);
		// With a single candidate no sniffing is done; it is taken as is.
		if (extractors.length == 1) {
			name = extractors[0];
		} else {
			for (StreamExtractor extractor : extractors) {
				try {
					//result matches expected signature
					if (extractor.sniff(input)) {
						name = extractor;
						// peekPosition goes back to 0 before the chosen extractor is used.
						input.peekPosition = 0;
						break;
					}
				} catch (EOFException e) {
					// Handled by the state check below.
				} catch (Throwable e) {
					// Any other failure checks that sniffing left the read position at the start
					// or an extractor was chosen, resets the peek and rethrows.
					StateChecks.checkState((StreamExtractor) name != null || input.position == position);
					input.peekPosition = 0;
					throw e;
				}
				//result did not match or the input ended
				StateChecks.checkState((StreamExtractor) name != null || input.position == position);
				// A failed or ended sniff must likewise leave the position unmoved, and the peek
				// is reset before the next candidate tries.
				input.peekPosition = 0;
			}
			if ((StreamExtractor) name == null) {
				StringBuilder message = StringBuilders.startWith("None of the available extractors (");
				StringBuilder names = new StringBuilder();
				// Names are joined with ", ", so candidates X and Y give "X, Y" in the message.
				for (int i = 0; i < extractors.length; i++) {
					names.append(extractors[i].getClass().getSimpleName());
					if (i < extractors.length - 1) {
						names.append(", ");
					}
				}
				String text = message.append(names.toString()).append(") could read the stream.").toString();
				Objects.requireNonNull(uri);
				// Reached only when every candidate failed its sniff.
				throw new UnrecognizedInputFormatException(text, uri);
			}
		}

		((StreamExtractor) name).init(output);
	}

	// Position of the current input, or -1 when there is none.
	public final long getDuration() {
		return (StreamInput) description != null ? ((StreamInput) description).getPosition() : -1L;
	}



}
