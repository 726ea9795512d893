/*
 * Runs a GPU filter over a bitmap off the main thread and hands the result to a FilterCallback in
 * onPostExecute on the main thread. setup must be called before execute. applyFilter destroys a
 * filter it uses, so that filter shouldn't be reused after its task runs.
 */
package com.miribex.squarephoto.glitch;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import filtercallback.FilterCallback;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

public class FilterTask extends AsyncTask<Void, Integer, Bitmap> {

    private Bitmap doFilter;
    private GPUImageFilter filter;
    private FilterCallback callback;

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Log.e("DEV", "doInBackground: "+Thread.currentThread());
        return FilterUtils.applyFilter(doFilter, filter);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        deliverResult(bitmap);
    }

    protected void deliverResult(Bitmap bitmap){
        super.onPostExecute(bitmap);
        // The bitmap reference is dropped only when a callback exists.
        if (callback!=null){
            doFilter=null;
            callback.postFiltered(bitmap);
        }
    }

    public void setup(Bitmap doFilter,GPUImageFilter filter,FilterCallback callback){
        this.doFilter = doFilter;
        this.filter = filter;
        this.callback = callback;
    }
    public void release(){
    }
}
