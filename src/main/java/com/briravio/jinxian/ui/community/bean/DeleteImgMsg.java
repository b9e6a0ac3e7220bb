/*
 * Immutable holder for the URI of an image to be removed.
 */
package com.briravio.jinxian.ui.community.bean;

public class DeleteImgMsg {
    private String uri;

    public DeleteImgMsg(String uri) {
        this.uri = uri;
    }

    public String getUri() { return uri; }
}
