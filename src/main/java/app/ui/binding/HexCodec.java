/*
 * Decodes hexadecimal text into bytes written to an OutputStream, or carries two state snapshots
 * that toString writes as a JSON object; which role the two Object fields play depends on the
 * constructor used.
 */
package app.ui.binding;

import com.onesignal.StateSnapshot;

import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

// kind 1 holds a from/to state pair, kind 2 is the hex decoder.
public final class HexCodec
{
	public Object alphabet, decodeTable;

	public HexCodec()
	{
		kind = 2;

		alphabet = new byte[] {
				'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

		// Entries start as 0xff, which reads back as the byte -1 and marks a character that is not
		// a hex digit.
		decodeTable = new byte[128];

		for (int ii = 0; ii < ((byte[]) decodeTable).length; ii++)
		{
			((byte[]) decodeTable)[ii] = (byte) 0xff;
		}

		// Each digit's code gets its value, e.g. entry 'c' becomes 12; the lines after copy these
		// to 'A' through 'F' so case does not matter.
		for (int ii = 0; ii < ((byte[]) alphabet).length; ii++)
		{
			((byte[]) decodeTable)[((byte[]) alphabet)[ii]] = (byte) ii;
		}

		((byte[]) decodeTable)['A'] = ((byte[]) decodeTable)['a'];
		((byte[]) decodeTable)['B'] = ((byte[]) decodeTable)['b'];
		((byte[]) decodeTable)['C'] = ((byte[]) decodeTable)['c'];
		((byte[]) decodeTable)['D'] = ((byte[]) decodeTable)['d'];
		((byte[]) decodeTable)['E'] = ((byte[]) decodeTable)['e'];
		((byte[]) decodeTable)['F'] = ((byte[]) decodeTable)['f'];
	}

	public HexCodec(Object alphabet, Object decodeTable, int kind)
	{
		this.kind = kind;
		this.alphabet = alphabet;
		this.decodeTable = decodeTable;
	}

	public static boolean isWhitespace(char ch)
	{
		return (ch == '\n' || ch == '\r' || ch == '\t' || ch == ' ');
	}

	public final int decode(String data, OutputStream out) throws IOException
	{
		byte b1, b2;
		int length = 0;

		int end = data.length();

		// Trailing whitespace is cut first, so every whitespace skip below stops on a real
		// character before end.
		while (end > 0)
		{
			if (!isWhitespace(data.charAt(end - 1)))
			{
				break;
			}

			end--;
		}

		int i = 0;
		while (i < end)
		{
			while (i < end && isWhitespace(data.charAt(i)))
			{
				i++;
			}

			b1 = ((byte[]) decodeTable)[data.charAt(i++)];

			while (i < end && isWhitespace(data.charAt(i)))
			{
				i++;
			}

			// A first digit with nothing after it means the digit count is odd.
			if (i >= end)
			{
				throw new IOException("odd number of characters encountered in Hex string");
			}

			b2 = ((byte[]) decodeTable)[data.charAt(i++)];

			// An unknown character maps to -1, which makes the OR negative.
			if ((b1 | b2) < 0)
			{
				throw new IOException("invalid characters encountered in Hex string");
			}

			// For "4F" b1 is 4 and b2 is 15, so 4 * 16 + 15 = 79 (0x4F) is written.
			out.write((b1 << 4) | b2);

			length++;
		}

		return length;


	}

	@Override
	public final String toString()
	{
		if (kind == 1)
		{
			JSONObject jsonObject = new JSONObject();
			try
			{
				jsonObject.put("from", ((StateSnapshot)alphabet).toJSONObject());
				jsonObject.put("to", ((StateSnapshot)decodeTable).toJSONObject());
			} catch (JSONException e)
			{
				// A failed put is printed, and the partly filled object is still returned.
				e.printStackTrace();
			}
			return jsonObject.toString();
		}

		return super.toString();
	}

	public final int kind;
}
