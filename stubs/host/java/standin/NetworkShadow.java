// Stand-in for the network's side of Android's service discovery (NsdManager): under Robolectric
// nothing on the network answers a discovery, so this shadow plays the network. It announces the
// services that were announced to it, resolves them by name, and reports a service lost when it
// is withdrawn (it then resolves no more), calling the app's listeners from its own background thread as Android does; the
// answers to a discovery arrive a moment after it starts, as they do from a real network.
package standin;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNsdManager;

@Implements(NsdManager.class)
public class NetworkShadow extends ShadowNsdManager {

    private static final String TYPE = "_http._tcp.";
    private static final long ANSWER_DELAY_MS = 200;

    /** The services on the network, by name. */
    private static final Map<String, NsdServiceInfo> present = new ConcurrentHashMap<>();
    private static final Set<NsdManager.DiscoveryListener> discovering = new CopyOnWriteArraySet<>();
    private static final ExecutorService network = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "network");
        thread.setDaemon(true);
        return thread;
    });

    /** An HTTP service appears on the network. */
    public static void announce(String name, String host, int port) throws UnknownHostException {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType(TYPE);
        info.setHost(InetAddress.getByName(host));
        info.setPort(port);
        network.execute(() -> {
            present.put(name, info);
            discovering.forEach(listener -> listener.onServiceFound(unresolved(name)));
        });
    }

    /** The service leaves the network. */
    public static void withdraw(String name) {
        network.execute(() -> {
            if (present.remove(name) != null) {
                discovering.forEach(listener -> listener.onServiceLost(unresolved(name)));
            }
        });
    }

    private static NsdServiceInfo unresolved(String name) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType(TYPE);
        return info;
    }

    @Implementation
    @Override
    protected void discoverServices(String serviceType, int protocolType, NsdManager.DiscoveryListener listener) {
        network.execute(() -> {
            try {
                Thread.sleep(ANSWER_DELAY_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            listener.onDiscoveryStarted(serviceType);
            if (TYPE.equals(serviceType)) {
                discovering.add(listener);
                present.keySet().forEach(name -> listener.onServiceFound(unresolved(name)));
            }
        });
    }

    @Implementation
    @Override
    protected void stopServiceDiscovery(NsdManager.DiscoveryListener listener) {
        network.execute(() -> {
            discovering.remove(listener);
            listener.onDiscoveryStopped(TYPE);
        });
    }

    @Implementation
    @Override
    protected void resolveService(NsdServiceInfo serviceInfo, NsdManager.ResolveListener listener) {
        network.execute(() -> {
            NsdServiceInfo info = present.get(serviceInfo.getServiceName());
            if (info == null) {
                listener.onResolveFailed(serviceInfo, NsdManager.FAILURE_INTERNAL_ERROR);
            } else {
                listener.onServiceResolved(info);
            }
        });
    }

    /** Forgets every service and listener; Robolectric runs no resetter of a custom shadow. */
    public static void reset() {
        network.execute(() -> {
            present.clear();
            discovering.clear();
        });
    }
}
