// Stand-in for the com.krishna.fileloader library's FileResponse (not served here).
package com.krishna.fileloader.pojo;

/** The loaded result. */
public class FileResponse<T> {
    private final T body;

    public FileResponse(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
