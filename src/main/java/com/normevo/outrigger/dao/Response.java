/*
 * Generic envelope whose payload type T is chosen by the caller, for example Boolean or
 * SettingsConfiguration. Only isValid gives the code a meaning.
 */
package com.normevo.outrigger.dao;

/**
 * The server's (and the web page bridge's) JSON envelope: code "20" means success, response is the
 * payload and actionType names a bridge action.
 */
public class Response<T> {
    private String responseCode;
    private String responseMessage;
    private T response;
    /**
     * A primitive, so it reads 0 whenever no action type was set.
     */
    private int actionType;

    public Response() {
    }

    public Response(T response) {
        this.response = response;
    }

    public Response(String responseCode, String responseMessage, T response) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.response = response;
    }

    /**
     * Calling equals on the literal makes a null code return false rather than throw; "20" passes,
     * while "200" or "020" do not.
     */
    public boolean isValid() {
        return "20".equals(responseCode);
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
}
