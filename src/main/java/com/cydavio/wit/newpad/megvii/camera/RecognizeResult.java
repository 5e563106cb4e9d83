/*
 * Holds one face recognition outcome: the face image, face id, track id, a numeric result code and
 * a result text. It has no logic beyond accessors and a debug string.
 */
package com.cydavio.wit.newpad.megvii.camera;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class RecognizeResult {
    private Bitmap faceBitmap;
    private String faceId;
    /**
     * Boxed Long, so it can be null when no track id was set, and unboxing it then throws
     * NullPointerException.
     */
    private Long trackId;
    private int resultCode;
    private String result;

    public Bitmap getFaceBitmap() {
        return faceBitmap;
    }

    public void setFaceBitmap(Bitmap faceBitmap) {
        this.faceBitmap = faceBitmap;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public Long getTrackId() {
        return trackId;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @NonNull
    @Override
    public String toString() {
        // The face id is printed under the label "faceToken", and the bitmap appears only as its
        // default object string, not its pixels.
        return "RecognizeResult{" +
                "faceBitmap=" + faceBitmap +
                ", faceToken='" + faceId + '\'' +
                ", trackId=" + trackId +
                ", resultCode=" + resultCode +
                ", result='" + result + '\'' +
                '}';
    }
}
