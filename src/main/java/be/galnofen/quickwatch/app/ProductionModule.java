/*
 * Binds two network-facing interfaces, KodiService and DeviceDetector, to concrete implementations
 * built from the shared HTTP client, Gson and device state.
 */
package be.galnofen.quickwatch.app;

import android.content.Context;

import be.galnofen.quickwatch.api.DynamicKodiService;
import be.galnofen.quickwatch.api.KodiService;
import be.galnofen.quickwatch.device.DeviceManager;
import be.galnofen.quickwatch.device.detector.DeviceDetector;
import be.galnofen.quickwatch.device.detector.NsdDeviceDetector;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

@dagger.Module
public class ProductionModule {
    @Provides @Singleton
    static KodiService provideKodiService(Bus bus, OkHttpClient okHttpClient, Converter.Factory converterFactory, DeviceManager deviceManager) {
        return new DynamicKodiService(bus, okHttpClient, converterFactory, deviceManager);
    }

    @Provides @Singleton
    static DeviceDetector provideDeviceDetector(Context context, OkHttpClient okHttpClient, Gson gson) {
        return new NsdDeviceDetector(context, okHttpClient, gson);
    }
}
