package com.solvaria.sdk.model;

/**
 * Outcome of one HTTP request: status 0 when the server answered, the body or error text as result.
 */
public class ResponeResult {
    private int status;
    private String result;

    /**
     * result stays null until setResult is called.
     */
    public ResponeResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
