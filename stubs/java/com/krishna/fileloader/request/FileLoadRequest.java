// Stand-in for the com.krishna.fileloader library's FileLoadRequest (not served here).
package com.krishna.fileloader.request;

/** The request a load answers: the URL asked for. */
public class FileLoadRequest {
    public final String uri;

    public FileLoadRequest(String uri) {
        this.uri = uri;
    }
}
