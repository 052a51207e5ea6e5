// Stand-in for the WeChat SDK (the WeChat app): a web page carried by a message.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
