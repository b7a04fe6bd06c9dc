package com.calralia.courier.my_library;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An answer of the AndroidApi and baportal calls, whose ResponseStatus Message is "SUCCESS" or
 * says what went wrong. onSuccess gets a successful answer; any other Message is shown as a toast.
 * onDone runs after every answer and failure.
 */
public abstract class StatusCallback implements Callback<ResponseBody> {
    private final Context context;

    protected StatusCallback(Context context) {
        this.context = context;
    }

    protected abstract void onSuccess(JSONObject answer) throws Exception;

    protected void onDone() {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            JSONObject obj = new JSONObject(response.body().string());
            String message = obj.getJSONObject("ResponseStatus").getString("Message");
            if (message.contentEquals("SUCCESS")) {
                onSuccess(obj);
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onDone();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e("StatusCallback", "onFailure " + call.request().url(), t);
        onDone();
    }
}
