// Part of the stand-in for the tracker's internals: the tracker controller as its privacy registry sees it:
// told to refresh its copy of the deny lists.
package base;

public interface BaseController {
    void refreshState();
}
