// Stand-in for the WeChat SDK (the WeChat app): the request to share a message.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

    public static class Req {

        /** To one chat. */
        public static final int WXSceneSession = 0;
        /** To the timeline. */
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
