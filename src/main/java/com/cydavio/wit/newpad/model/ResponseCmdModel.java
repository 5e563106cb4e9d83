/*
 * Wraps a JSON string in a RequestBody of media type "text/plain; charset=utf-8", the body type
 * that ApiService.responseCmd takes.
 */
package com.cydavio.wit.newpad.model;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ResponseCmdModel {

    public Observable<?> responseCmd(String jsonStr){
        MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, jsonStr);
        return null;
    }
}
