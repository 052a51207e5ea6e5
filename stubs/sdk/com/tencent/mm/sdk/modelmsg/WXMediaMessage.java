// Stand-in for the WeChat SDK (the WeChat app): a message to share.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** What a message carries, such as a web page. */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;
}
