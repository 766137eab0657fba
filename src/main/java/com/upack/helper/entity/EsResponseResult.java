package com.upack.helper.entity;

/**
 * The open and status flags decoded from a form-post answer.
 */
public class EsResponseResult {
    /**
     * Both flags are false until set.
     */
    private boolean open;
    private boolean status;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
