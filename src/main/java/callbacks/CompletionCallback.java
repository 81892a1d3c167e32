package callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Completion sink for calls whose outcome is not used: the error report and the review flow.
 */
public final class CompletionCallback implements Callback<Boolean>, OnCompleteListener<Object> {
    @Override
    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
    }

    @Override
    public void onFailure(Call<Boolean> call, Throwable t) {
    }

    @Override
    public void onComplete(Task<Object> task) {
    }
}
