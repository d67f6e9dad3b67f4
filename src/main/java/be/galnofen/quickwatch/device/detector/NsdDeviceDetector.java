/*
 * Discovers devices by browsing for HTTP services through Android network service discovery. It
 * resolves each supported service into a Device, checks it with a JSON-RPC ping and emits found or
 * lost events. scanNetwork starts discovery on subscription and hands out a fresh PublishSubject,
 * which the shared discovery listener feeds; unsubscribing stops discovery. foundDevices maps
 * service names to devices, so a lost service can still be matched when it no longer resolves.
 */
package be.galnofen.quickwatch.device.detector;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Base64;

import be.galnofen.quickwatch.api.model.request.SimpleRequest;
import be.galnofen.quickwatch.device.model.Device;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.subjects.PublishSubject;

public class NsdDeviceDetector implements DeviceDetector {

    private static final String SERVICE_TYPE = "_http._tcp.";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Gson mGson;
    private final OkHttpClient mHttpClient;
    /**
     * Replaced on each scanNetwork subscription, and null before the first one. The listeners
     * always write to whichever subject is current.
     */
    private PublishSubject<DeviceEvent> subject;
    /**
     * Keyed by service name. Entries are added when a found service resolves and removed only when
     * a lost service fails to resolve.
     */
    private final Map<String, Device> foundDevices = new HashMap<>();

    private final Context context;
    private final NsdManager nsdManager;

    /**
     * A single listener instance serves every scan. Its start and stop callbacks do nothing, and
     * resolve failures on the found path are dropped.
     */
    private final NsdManager.DiscoveryListener mDiscoveryListener = new NsdManager.DiscoveryListener() {

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        }

        @Override
        public void onDiscoveryStarted(String serviceType) {
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
        }

        @Override
        public void onServiceFound(NsdServiceInfo serviceInfo) {
            // Only names accepted by Device.isSupported are resolved; any other HTTP service on
            // the network is ignored.
            if (Device.isSupported(serviceInfo.getServiceName())) {
                nsdManager.resolveService(serviceInfo, new NsdManager.ResolveListener() {
                    @Override
                    public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                    }

                    @Override
                    public void onServiceResolved(NsdServiceInfo serviceInfo) {
                        Device device = parseServiceInfo(serviceInfo);
                        if (device != null) {
                            foundDevices.put(serviceInfo.getServiceName(), device);
                            // The ping blocks this callback until the HTTP call finishes. It sets
                            // the device's status before the event is emitted, so subscribers
                            // receive the device with its check result already filled in.
                            ping(device);
                            subject.onNext(new DeviceFound(device));
                        }
                    }
                });
            }
        }

        @Override
        public void onServiceLost(NsdServiceInfo serviceInfo) {
            if (Device.isSupported(serviceInfo.getServiceName())) {
                nsdManager.resolveService(serviceInfo, new NsdManager.ResolveListener() {
                    @Override
                    public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                        // A service that has left the network no longer resolves, so the device
                        // found under its name is the one lost.
                        Device device = foundDevices.remove(serviceInfo.getServiceName());
                        if (device != null) {
                            subject.onNext(new DeviceLost(device));
                        }
                    }

                    @Override
                    public void onServiceResolved(NsdServiceInfo serviceInfo) {
                        // If the lost service still resolves, the device is rebuilt from the fresh
                        // data and reported lost, and its foundDevices entry stays in place.
                        Device device = parseServiceInfo(serviceInfo);
                        if (device != null) {
                            subject.onNext(new DeviceLost(device));
                        }
                    }
                });
            }
        }
    };


    public NsdDeviceDetector(Context context, OkHttpClient client, Gson gson) {
        this.context = context;
        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        mHttpClient = client;
        mGson = gson;
    }

    private Device parseServiceInfo(NsdServiceInfo serviceInfo) {
        String name = serviceInfo.getServiceName();
        // getHostAddress gives the numeric IP, so the ping URL below carries an address rather
        // than a host name.
        String address = serviceInfo.getHost().getHostAddress();
        int port = serviceInfo.getPort();

        return new Device(name, address, port);
    }

    @Override
    public Device ping(Device pDevice) {
        try {
            SimpleRequest simpleRequest = new SimpleRequest("JSONRPC.Ping");
            String content = mGson.toJson(simpleRequest);

            RequestBody body = RequestBody.create(JSON, content);

            final Request request = new Request.Builder()
                    .url("http://" + pDevice.host + ":" + pDevice.port + "/jsonrpc")
                    .post(body)
                    .addHeader("Authorization", "Basic " + Base64.encodeToString((pDevice.userid + ":" + pDevice.password).getBytes(), Base64.NO_WRAP))
                    .build();

            // execute() is synchronous and blocks the calling thread until the response arrives.
            Response response = mHttpClient.newCall(request).execute();

            // Any 2xx code counts as OK, 401 as an authentication failure, and every other code as
            // a general error. The response body is never read.
            if (response.isSuccessful()) {
                pDevice.status = Device.STATUS_OK;
            } else if (response.code() == 401) {
                pDevice.status = Device.STATUS_ERROR_AUTHENTICATION;
            } else {
                pDevice.status = Device.STATUS_ERROR_OTHER;
            }
            response.close();

        } catch (Exception e) {
            // Network failures, malformed URLs and any other exception all map to the general
            // error status. Failures therefore reach the caller through the status field, and the
            // same object passed in is returned, mutated.
            pDevice.status = Device.STATUS_ERROR_OTHER;
        }

        return pDevice;
    }

    @Override
    public Observable<? extends DeviceEvent> scanNetwork() {
        // Observable.using ties discovery to the subscription. The first lambda starts discovery
        // on a freshly fetched NsdManager. The second creates the subject that events flow
        // through. The third runs on unsubscribe and stops discovery on the field's manager with
        // the same listener. Nothing here completes the subject, so a scan lasts until its
        // subscriber unsubscribes.
        return Observable.using(
                () -> {
                    NsdManager nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
                    nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, mDiscoveryListener);
                    return nsdManager;
                },
                nsdManager -> {
                    subject = PublishSubject.create();
                    return subject;
                },
                nsdManager -> this.nsdManager.stopServiceDiscovery(mDiscoveryListener)
        );
    }

}
