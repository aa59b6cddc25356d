package com.valritec.quoventa.connections;

/**
 * What ApiConnectionTwo read from one request: status code, content type, length and body.
 */
public class ConnectionResponse {

    private int code;
    private String content;
    private String contentType;
    private int lenght;

    public void setCode(int code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setLenght(int lenght) {
        this.lenght = lenght;
    }

    public String getContent() {
        return content;
    }
}
