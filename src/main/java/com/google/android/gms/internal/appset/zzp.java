/*
 * An AppSet ID client built on GoogleApi. Static fields define the client key, the builder and the
 * Api descriptor that the constructor passes to the superclass. getAppSetIdInfo first checks
 * availability through break__3; when that check returns 0 it runs a zzm remote call as a task,
 * and otherwise it returns a failed task.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import appset.AppSetClientBuilder;

public final class zzp extends GoogleApi<Api.ApiOptions.NoOptions> implements AppSetIdClient {

  /**
   * return__3 and static__3 must stay declared before switch__3, which reads them during class
   * initialization and would otherwise receive nulls.
   */
  public static final Api.ClientKey<zzd> return__3 = new Api.ClientKey<>();

  public static final Api.AbstractClientBuilder<zzd, Api.ApiOptions.NoOptions> static__3 =
      new AppSetClientBuilder();


  public static final Api<Api.ApiOptions.NoOptions> switch__3 =
      new Api<>("AppSet.API", zzp.static__3, zzp.return__3);

  public final Context void__3;
  public final GoogleApiAvailabilityLight break__3;

  /*
   * public构造函数
   */
  public zzp(Context context, GoogleApiAvailabilityLight availabilityLight) {
    super(context, switch__3, Api.ApiOptions.void__3, GoogleApi.Settings.import__3);
    this.void__3 = context;
    this.break__3 = availabilityLight;
  }

  /*
   * 检查服务，并请求AppSet ID
   */
  @Override
  public final Task<AppSetIdInfo> getAppSetIdInfo() {

    // The availability check is called with 212800000, and any nonzero result gives a task failed
    // with an ApiException of status 17, so no remote call is made.
    if (break__3.while__10(void__3, 212800000) == 0) {
      // The builder is given the feature from appset.zze.zza, the zzm call, false and 27601, and
      // the built call is passed to double__5, whose Task is returned.
      return double__5(TaskApiCall
          .native__3()
          .while__10(com.google.android.gms.appset.zze.zza)
          .while__7(new zzm(this))
          .while__9(false)
          .while__6(27601)
          .while__4());
    } else {
      return Tasks.forException(new ApiException(new Status(17)));
    }
  }

}
