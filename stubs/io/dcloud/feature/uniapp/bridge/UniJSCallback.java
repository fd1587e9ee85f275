// Stand-in for the uni-app runtime: the JavaScript callback that a module answers through.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    /** Answers once; the callback is released. */
    void invoke(Object data);

    /** Answers and keeps the callback for more answers. */
    void invokeAndKeepAlive(Object data);
}
