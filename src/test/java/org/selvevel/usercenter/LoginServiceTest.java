package org.selvevel.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** Sign-in and top-up through LoginService as the app binds and starts it: both are refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {
    private final List<Integer> states = new ArrayList<Integer>();
    private final Observer observer = new Observer() {
        @Override
        public void update(int action) {
            states.add(action);
        }
    };

    @After
    public void tearDown() {
        LoginSubjectImpl.getInstance().removeObserver(observer);
    }

    @Test
    public void signInAndTopUpAreRefused() {
        LoginSubjectImpl.getInstance().rigisterObserver(observer);
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginService.class);
        login.setAction("action_login");
        login.putExtra("username_data", "user");
        login.putExtra("passward_data", "secret");
        ServiceController<LoginService> controller = Robolectric.buildService(LoginService.class, login);
        LoginService service = ((LoginService.MyBinder) controller.create().get().onBind(login)).getService();

        controller.startCommand(0, 1);
        assertEquals(List.of(0, 4), states);
        assertEquals(4, service.getLogiState());
        assertNull(service.getUserInfo());
        assertNull(service.getLicenseInfo());

        Intent topup = new Intent(login).setAction("action.topupbykey").putExtra("topup_data", "KEY");
        service.onStartCommand(topup, 0, 2);
        assertEquals(List.of(0, 4, 0, 4), states);
        assertNull(service.getLicenseInfo());
    }
}
