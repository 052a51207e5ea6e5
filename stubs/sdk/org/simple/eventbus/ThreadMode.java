// Stand-in for AndroidEventBus's ThreadMode (org.simple.eventbus): where a subscriber runs.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main looper. */
    MAIN,
    /** In the posting thread. */
    POST,
    /** On a background thread. */
    ASYNC
}
