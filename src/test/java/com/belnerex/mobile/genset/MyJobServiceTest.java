/*
 * Checks that the manifest resolves JobDispatcher's ACTION_EXECUTE intent for this package to
 * MyJobService, and that onStartJob returns false, which tells the dispatcher no work is still
 * running. It uses the plain Robolectric runner and not SunucuTesti.
 */
package com.belnerex.mobile.genset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.firebase.jobdispatcher.JobParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyJobServiceTest {

    @Test
    public void dispatcherServiceFinishesJobAtOnce() {
        // setPackage limits resolution to this app, so a service from another package cannot
        // match.
        Intent intent = new Intent("com.firebase.jobdispatcher.ACTION_EXECUTE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo hizmet = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        assertEquals(MyJobService.class.getName(), hizmet.serviceInfo.name);

        MyJobService service = Robolectric.buildService(MyJobService.class, intent).create().get();
        // Only the return value is checked, so an empty JobParameters is passed.
        assertFalse(service.onStartJob(new JobParameters() {}));
    }
}
