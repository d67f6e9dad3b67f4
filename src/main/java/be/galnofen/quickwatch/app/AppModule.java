package be.galnofen.quickwatch.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Only the context needs the module instance; every other binding is static.
 */
@dagger.Module
public class AppModule {

    private final QuickwatchApp app;

    public AppModule(QuickwatchApp app) {
        this.app = app;
    }

    @Provides @Singleton
    Context provideContext() {
        return app;
    }

    @Provides @Singleton
    static Gson provideGson() {
        return new Gson();
    }

    /**
     * Events are posted from background threads too (the io thread of a show load or a connection
     * test). The bus hands those to the main thread, where its subscribers change views.
     */
    @Provides @Singleton
    static Bus provideBus() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Bus(ThreadEnforcer.MAIN) {
            @Override
            public void post(Object event) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    super.post(event);
                } else {
                    mainHandler.post(() -> super.post(event));
                }
            }
        };
    }

    @Provides @Singleton
    static Interceptor provideLoggingInterceptor() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    @Provides @Singleton
    static OkHttpClient provideOkHttpClient(Interceptor loggingInterceptor) {
        return new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();
    }

    @Provides @Singleton
    static Converter.Factory provideConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    @Provides @Singleton
    static Picasso providePicasso(Context context, OkHttpClient okHttpClient) {
        return new Picasso.Builder(context).downloader(new OkHttp3Downloader(okHttpClient)).build();
    }
}
