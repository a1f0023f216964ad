/*
 * Hands a fetched Response to the receiver through a single method.
 */
package com.normevo.outrigger.callbacks;

import com.normevo.outrigger.dao.Response;

public interface OnFetchData {
    void  receivedData(Response response);
}
