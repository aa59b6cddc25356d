/*
 * Login screen. Submit chooses a company login when the typed identifier is an email and a route
 * login otherwise, starts LoginConnection, and gets the reply back through the static
 * loginActivity field in submit_enterprise_result or submit_route_result. Successful replies are
 * written to BdCommons parameters and passed to launchRoute, which uses expiration_days to open
 * the board, sync or expiration screen. Failed replies show a message chosen by the reply's code.
 */
package com.valritec.quoventa.login.views;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valritec.quoventa.R;
import com.valritec.quoventa.account.views.AccountCreateActivity;
import com.valritec.quoventa.bd.BdCommons;
import com.valritec.quoventa.board.views.BoardActivity;
import com.valritec.quoventa.cloud.views.CloudSincroActivity;
import com.valritec.quoventa.commons.Constants;
import com.valritec.quoventa.commons.ShowMessage;
import com.valritec.quoventa.commons.Tools;
import com.valritec.quoventa.fragments.Progress;
import com.valritec.quoventa.login.connection.LoginConnection;
import com.valritec.quoventa.login.models.EnterpriseBd;
import com.valritec.quoventa.routes.activities.RoutesExpiredActivity;
import com.valritec.quoventa.routes.activities.RoutesListActivity;
import com.valritec.quoventa.routes.models.RoutesBd;
import com.valritec.quoventa.routes.settings.bd.AccessOptionsBd;
import com.valritec.quoventa.routes.views.RoutesCreateActivity;
import com.valritec.quoventa.support.activities.SupportChatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements LoginView {

    /**
     * Set in onCreate. The connection classes call back through it, so the most recently created
     * instance receives every login result.
     */
    public static LoginActivity loginActivity;
    String TAG = "LoginActivity";

    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.t_version)
    TextView t_version;

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = getApplicationContext();
        loginActivity = this;

        // Must follow setContentView, because binding looks up the views by ID in the inflated
        // layout.
        ButterKnife.bind(this);

        BdCommons bdCommons = new BdCommons();
        // Runs before the first parameter read below.
        bdCommons.verifyBDAdapter(context);
        String lastUser = new BdCommons().getParams("last_username");
        // Fills in the last successful username and moves the cursor to the password field.
        if (!lastUser.isEmpty()) {
            et_email.setText(lastUser);
            et_password.requestFocus();


        }
        t_version.setText(getResources().getString(R.string.version) + " " + new Tools().getVersionApp(context));

    }


    @Override
    @OnClick(R.id.ibt_close)
    public void goBack() {
        new Tools().goBack(loginActivity);
    }

    @Override
    @OnClick(R.id.bt_create)
    public void goCreate() {
        ArrayList<String> params = new ArrayList<>();
        params.add("email");
        // The email is passed to account creation in lower case.
        params.add(et_email.getText().toString().toLowerCase());
        new Tools().launchActivity(loginActivity, AccountCreateActivity.class, params, false);
    }

    @Override
    @OnClick(R.id.bt_support)
    public void goSupport() {
        new Tools().launchWhatsapp(context, loginActivity);
    }

    @Override
    public void goExpiration(JSONObject routeJson) {
        ArrayList<String> params = new ArrayList<>();
        params.add("route");
        params.add(routeJson.toString());
        new Tools().launchActivity(loginActivity, RoutesExpiredActivity.class, params, false);
    }

    @OnClick(R.id.bt_submit)
    @Override
    public void submit() {


        if (validateFields()) {
            // Both result methods hide this spinner at their start, whatever the outcome.
            new Progress(loginActivity, getResources().getString(R.string.espera_un_momento)).show();
            // Tools.is_email decides which endpoint and which result callback is used.
            if (new Tools().is_email(et_email.getText().toString())) {
                Log.d(TAG, "for_enterprise");
                new LoginConnection(context).submit_enterprise(et_email.getText().toString(), et_password.getText().toString());
            } else {
                Log.d(TAG, "for_route");
                new LoginConnection(context).submit_route(et_email.getText().toString(), et_password.getText().toString());
            }

        }
    }

    @Override
    public boolean validateFields() {
        // Trimming makes whitespace-only input count as empty, so a field holding "   " fails
        // validation.
        if (et_email.getText().toString().trim().isEmpty() || et_password.getText().toString().trim().isEmpty()) {
            new ShowMessage(loginActivity).is_warning(getResources().getString(R.string.campos_incompletos));
            return false;
        }
        return true;
    }

    @Override
    public void goLoginRoute(String route_id) {
        ArrayList<String> extraParams = new ArrayList<String>();
        extraParams.add("route_id");
        extraParams.add(route_id);
        // The route id is sent as an extra named "route_id", which LoginRouteActivity reads in
        // onCreate.
        new Tools().launchActivity(loginActivity, LoginRouteActivity.class, extraParams, true);
    }

    @Override
    public void launchRoute(JSONObject routeJsonResponse, JSONObject responseJson, String loginType) {
        try {
            Log.d("Json_total", "json_total received");
            Log.d("Json_total zona", "json_total received");
            // Example: 6 days takes the board path; 5 or 0 stores the access options and shows the
            // expiration screen; -1 shows that screen without storing options.
            if (routeJsonResponse.getInt("expiration_days") > 5) {
                BdCommons bdCommons = new BdCommons();
                bdCommons.updateParam("read_only", "no");
                new RoutesBd().save(routeJsonResponse);

                // A reply without a template leaves the stored one as it is.
                JSONObject template = responseJson.optJSONObject("template");
                if (template != null) {
                    new BdCommons().updateParam("print_template", template.toString());
                }
                // Only route logins clear enterprise_id and store the route token and options
                // here. Company logins stored their enterprise_id and token earlier, in
                // submit_enterprise_result.
                if (loginType.equals("route")) {
                    bdCommons.updateParam("enterprise_id", "");
                    bdCommons.updateParam("login_type", "route");
                    // For route id "12", the inbox id becomes "12_quov".
                    bdCommons.updateParam("inbox_id", routeJsonResponse.getString("route_id") + "_quov");
                    bdCommons.updateParam("token", routeJsonResponse.getString("token"));
                    JSONArray options_array = responseJson.getJSONArray("options");
                    new AccessOptionsBd(context).save_array(options_array);


                }

                goBoard(routeJsonResponse);
            } else if (routeJsonResponse.getInt("expiration_days") >= 0) {
                JSONArray options_array = responseJson.getJSONArray("options");
                new AccessOptionsBd(context).save_array(options_array);
                goExpiration(routeJsonResponse);
            } else {
                goExpiration(routeJsonResponse);
            }


        } catch (Exception e) {
        }
    }

    @Override
    public void goRoutes() {
        new Tools().launchActivity(loginActivity, RoutesListActivity.class, null, true);
    }

    @Override
    public void goSincro() {
    }

    @Override
    public void goBoard(JSONObject responseJsonRoute) {
        // A null route opens nothing.
        if (responseJsonRoute != null) {
            try {
                RoutesBd routesBd = new RoutesBd();
                // Reloads the route that was just saved to confirm the write before leaving the
                // screen. A null load shows a storage error instead.
                if (routesBd.load() != null) {
                    String lastSincro = new BdCommons().getParams("last_sincro");
                    String currentDate = new Tools().getDate();
                    // The stored last sync date is compared as text with today's date from
                    // Tools.getDate. Any difference sends the user to sync first.
                    if (!lastSincro.equals(currentDate)) {
                        new Tools().launchActivity(loginActivity, CloudSincroActivity.class, null, true);
                    } else {
                        new Tools().launchActivity(loginActivity, BoardActivity.class, null, true);
                    }
                } else {
                    new Tools().showMessage(getResources().getString(R.string.error_al_almacenar_la_ruta), context);
                }

            } catch (Exception e) {
                Log.e(TAG, "Error goBoard: " + e);
            }
        }
    }


    @Override
    public void submit_enterprise_result(JSONObject jsonResponse) {
        // Hidden first so the spinner closes on every branch, including the exception path.
        new Progress(loginActivity, "").hide();
        if (jsonResponse != null) {
            try {
                Log.d(TAG, "LoginResponse Enterprise received");
                // A reply without "success" throws and is only logged, so the user sees no
                // message.
                boolean success = jsonResponse.getBoolean("success");
                if (success) {
                    BdCommons bdCommons = new BdCommons();
                    bdCommons.updateParam("phone_support", jsonResponse.getString("phone_support"));
                    bdCommons.updateParam("last_username", jsonResponse.getString("username"));
                    bdCommons.updateParam("login_type", "enterprise");
                    JSONObject empresa = jsonResponse.getJSONObject("enterprise");
                    if (empresa != null) {
                        int active = empresa.getInt("active");
                        // Only an active flag of exactly 1 goes on; any other value shows the
                        // inactive-account message and stores nothing more about the company.
                        if (active == 1) {
                            bdCommons.updateParam("enterprise_id", empresa.getString("enterprise_id"));
                            new EnterpriseBd().save(empresa);
                            // The token is read after EnterpriseBd.save, so a reply missing the
                            // token still leaves the company saved.
                            bdCommons.updateParam("token", empresa.getString("token"));

                            JSONObject template = jsonResponse.optJSONObject("template");
                            if (template != null) {
                                new BdCommons().updateParam("print_template", template.toString());
                            }
                            JSONArray routes_array = jsonResponse.getJSONArray("routes");
                            if (routes_array != null) {
                                // Zero routes opens route creation, one route goes straight to
                                // launchRoute with the company login type, and two or more open
                                // the route list so the user can choose.
                                if (routes_array.length() == 0) {
                                    new Tools().showMessage(getResources().getString(R.string.no_tienes_rutas_creadas), context);
                                    new Tools().launchActivity(loginActivity, RoutesCreateActivity.class, null, true);
                                } else if (routes_array.length() == 1) {
                                    launchRoute(routes_array.getJSONObject(0), jsonResponse, "enterprise");
                                } else {
                                    goRoutes();
                                }
                            }


                        } else {
                            new Tools().showMessage(getResources().getString(R.string.su_cuenta_esta_inactiva), context);
                        }
                    }

                } else {
                    // 401 means a wrong password and 404 an unknown user; any other code, such as
                    // 500, shows the connection error.
                    int code = jsonResponse.getInt("code");
                    if (code == 401) {
                        new Tools().showMessage(getResources().getString(R.string.contrasena_incorrecta), context);
                    } else if (code == 404) {
                        new Tools().showMessage(getResources().getString(R.string.este_usuario_no_existe), context);
                    } else {
                        new Tools().showMessage(getResources().getString(R.string.error_de_conexion), context);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e);
            }
        } else {
            // Null here means the post failed or the body was not valid JSON.
            new Tools().showMessage(getResources().getString(R.string.error_de_conexion), context);
        }
    }

    @Override
    public void submit_route_result(JSONObject jsonResponse) {
        new Progress(loginActivity, "").hide();
        if (jsonResponse != null) {
            try {
                boolean success = jsonResponse.getBoolean("success");
                if (success) {
                    new BdCommons().updateParam("phone_support", jsonResponse.getString("phone_support"));
                    new BdCommons().updateParam("last_username", jsonResponse.getString("username"));
                    // Route replies carry their route in a "route" object. It is passed with the
                    // login type "route" so that launchRoute stores the route token and options.
                    launchRoute(jsonResponse.getJSONObject("route"), jsonResponse, "route");
                } else {
                    int code = jsonResponse.getInt("code");

                    if (code == 401) {
                        new Tools().showMessage(getResources().getString(R.string.contrasena_incorrecta), context);
                    } else if (code == 404) {
                        new Tools().showMessage(getResources().getString(R.string.este_usuario_no_existe), context);
                    } else {
                        new Tools().showMessage(getResources().getString(R.string.error_de_conexion), context);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Error: " + e);
            }
        } else {
            new Tools().showMessage(getResources().getString(R.string.error_de_conexion), context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("ReLanzada", "Relanzada");
        // The flag is reset before launching, so returning to this screen does not open the chat
        // again.
        if (Constants.launchChat) {
            Constants.launchChat = false;
            new Tools().launchActivity(loginActivity, SupportChatActivity.class, null, false);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SupportChatActivity supportChatActivity = SupportChatActivity.supportChatActivity;

    }

    @Override
    public void onBackPressed() {
        // Back behaves the same as the close button.
        goBack();
    }
}
