// Part of the stand-in for the tracker's internals: the user's answer to the consent question.
package privacy;

public enum ConsentState {
    NOT_ANSWERED,
    GRANTED,
    DECLINED,
}
