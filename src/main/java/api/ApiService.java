/*
 * Declares the Retrofit endpoints of the backend, each returning a Call that the caller either
 * enqueues or executes. The service comes from ApiClient, whose callback executor delivers
 * enqueued results on the main thread. Requests are JSON bodies converted by Gson, except the ads
 * list, which is a GET with a query parameter.
 */
package api;

import java.util.ArrayList;

import ads.AdItem;
import chat.ChatMessage;
import chat.CommentsRequest;
import chat.SendCommentRequest;
import model.MarketData;
import models.ContactRequest;
import models.ErrorReport;
import models.GridQuery;
import models.GridResponse;
import model.StateInfo;
import news.NewsItem;
import news.NewsRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's backend API. Every call but the ads list sends the remote-config token in the "Token"
 * header.
 */
public interface ApiService {
    @POST("market")
    Call<MarketData> getMarketData(@Header("Token") String token, @Body StateInfo stateInfo);

    @POST("grid")
    Call<GridResponse> getGridData(@Header("Token") String token, @Body GridQuery query);

    @POST("news")
    Call<ArrayList<NewsItem>> getNews(@Header("Token") String token, @Body NewsRequest request);

    /**
     * The id travels as the "id" query parameter instead of a body, and no token header is sent.
     */
    @GET("ads")
    Call<ArrayList<AdItem>> getHorizontalAds(@Query("id") String id);

    @POST("comments")
    Call<ArrayList<ChatMessage>> getComments(@Header("Token") String token, @Body CommentsRequest request);

    // Answers HTTP 429 when the sender has posted too often
    @POST("comments/send")
    Call<Boolean> sendComment(@Header("Token") String token, @Body SendCommentRequest request);

    @POST("contact")
    Call<Boolean> submitContactUs(@Header("Token") String token, @Body ContactRequest request);

    /**
     * StartupTask's crash handler executes this call synchronously on its own thread, reading the
     * token from the "TOKEN" preference.
     */
    @POST("error")
    Call<Boolean> reportError(@Header("Token") String token, @Body ErrorReport report);
}
