/*
 * Runs an empty background step, then reports the fixed text "Success" to the callback on the main
 * thread, if a callback has been set by then.
 */
package flood.ateya.ahmed.flood.adapters;

import android.content.Context;
import android.os.AsyncTask;

public class MyAsyncTask extends AsyncTask<Void, Void, Void> {

    private Context context_ = null;
    /**
     * Must be set through setmCallBack before the task finishes; if it is still null in
     * onPostExecute, nothing is reported.
     */
    MyAsyncCallBack mCallBack = null;

    public MyAsyncTask(Context context) {
        context_ = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // No work is done here, so the callback fires right after the AsyncTask round trip.
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (mCallBack != null) {
            mCallBack.onSuccess("Success");
        }
    }

    public MyAsyncCallBack getmCallBack() {
        return mCallBack;
    }

    public void setmCallBack(MyAsyncCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * @desc
     * Interface to Callback the response
     **/
    public interface MyAsyncCallBack {
        /**
         * This class calls only onSuccess, always with "Success", and never onError.
         */
        void onSuccess(String response);
        void onError(String response);
    }
}
