/*
 * Connects every client in clientResults while running under the ManagerTask lock. Clients that
 * need Play services and whose BindStatusChecker does not report retry-on-failure are pending; the
 * rest are ready. Availability is checked on one list up to the first non-zero code, which is
 * posted as a BaseLoginRequest and ends the task before any connect. Otherwise each client is
 * checked again and is either connected with its callbacks or handed to a
 * ClientConnectFailureTask.
 */
package app.connection;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.concurrent.GuardedBy;

public final class ConnectClientsTask
        extends ManagerTask {
    public final Map<Api.Client, BindStatusChecker> clientResults;

    public ConnectClientsTask(zaaw manager, Map clientResults) {
        super(manager, null);
        this.clientResults = clientResults;
    }

    @Override
    @WorkerThread
    @GuardedBy("mLock")
    public final void performWork() {
        // One zal is reused for every availability check in this run.
        zal apiAvailability = new zal(zaaw.double__8(this.owner));
        List<Api.Client> pendingClients = new ArrayList<Api.Client>();
        List<Api.Client> readyClients = new ArrayList<Api.Client>();
        for (Api.Client client : this.clientResults.keySet()) {
            // The || short-circuits, so a client not needing Play services is ready without its
            // checker being consulted.
            if ((!client.requiresGooglePlayServices()) || (BindStatusChecker.getRetryOnFailure(this.clientResults.get(client)))) {
                readyClients.add(client);
            } else {
                pendingClients.add(client);
            }
        }
        // Check availability on the pending clients if there are any, otherwise on the ready ones
        int availabilityResult = -1;
        // If the chosen list is empty, availabilityResult keeps its initial -1, so the check below
        // posts a failure with ConnectionResult(-1).
        if (pendingClients.isEmpty()) {
            int i = 0;
            for (int size = readyClients.size(); ; i++) {
                if (i >= size) {
                    break;
                }
                Api.Client client = (Api.Client) readyClients.get(i);
                availabilityResult = apiAvailability.while__5(zaaw.while__12(this.owner), client);
                if (availabilityResult != 0) {
                    break;
                }
            }
        } else {
            int j = 0;
            for (int i = pendingClients.size(); ; j++) {
                if (j >= i) {
                    break;
                }
                Api.Client client = (Api.Client) pendingClients.get(j);
                availabilityResult = apiAvailability.while__5(zaaw.while__12(this.owner), client);
                if (availabilityResult != 0) {
                    break;
                }
            }
        }
        if (availabilityResult != 0) {
            ConnectionResult connectionResult = new ConnectionResult(availabilityResult, null);
            zaaw.import__4(this.owner).while__12(new BaseLoginRequest(this, this.owner, connectionResult));
            return;
        }
        // Both conditions must hold before double__3 is called on char__5, and that call runs
        // before any client connects.
        if ((zaaw.void__3(this.owner)) && (zaaw.char__5(this.owner) != null)) {
            zaaw.char__5(this.owner).double__3();
        }
        for (Api.Client client : this.clientResults.keySet()) {
            BaseGmsClient.ConnectionProgressReportCallbacks connectionProgressReportCallbacks = this.clientResults.get(client);
            // Checking again per client means a ready client needing Play services can still go to
            // ClientConnectFailureTask instead of connect.
            if ((client.requiresGooglePlayServices()) && (apiAvailability.while__5(zaaw.while__12(this.owner), client) != 0)) {
                zaaw.import__4(this.owner).while__12(
                        new ClientConnectFailureTask(
                                this, this.owner, connectionProgressReportCallbacks));
            } else {
                client.connect(connectionProgressReportCallbacks);
            }
        }
    }
}
