/*
 * Hosts the app's fragments under a bottom navigation bar and shares wallet data with them through
 * an activity-scoped SharedViewModel. onCreate registers LockScreenReceiver, loads the wallet when
 * a passcode is stored, shows the start fragment and requests the price map once. The owner
 * address and prices are posted to the view model, where HistoryFragment observes them. QR scan
 * results come back through onActivityResult. With a wallet loaded, a scan opens
 * SearchCoinActivity with the scanned address and the cached prices.
 */
package com.tormevan.wallenje;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tormevan.wallenje.api.ApiClient;
import com.tormevan.wallenje.api.ApiService;
import com.tormevan.wallenje.api.PriceResponse;
import com.tormevan.wallenje.databinding.ActivityMainBinding;

import java.security.Security;
import java.util.Map;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.tron.walletserver.I_TYPE;
import org.tron.walletserver.Wallet;
import org.web3j.crypto.Credentials;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    ActivityMainBinding binding;

    /**
     * Loaded by setWallet; it stays null before that, or when no wallet is stored.
     */
    Credentials credentials;
    Gson gson = new Gson();
    /**
     * Request code matched in onRequestPermissionsResult to start a scan once camera access is
     * granted.
     */
    static final int CAMERA_PERMISSION_REQUEST_CODE = 101;

    private SharedViewModel viewModel;
    /**
     * Set by setWallet from the fee wallet entry. Together with privateKey, it gates the QR flow.
     */
    String ownerAddress;
    String privateKey;
    /**
     * Latest price map, kept so it can be passed as JSON to SearchCoinActivity.
     */
    Map<String, String> priceData;
    private LockScreenReceiver lockScreenReceiver;

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("AppState", "App is paused");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("AppState", "App is stopped");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("AppState", "App is resumed");
    }

    @Override
    protected void onDestroy() {
        // Each screen registers its own receiver, so each takes it away again
        unregisterReceiver(lockScreenReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // After the default handling, a fresh MainActivity replaces this one, so back rebuilds the
        // screen from scratch.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bouncy Castle is added once per process; the check skips a second registration when the
        // activity is recreated.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        lockScreenReceiver = new LockScreenReceiver();
        // Registered for this activity's lifetime and removed in onDestroy.
        registerReceiver(lockScreenReceiver, filter);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // Pads the bar by the navigation bar's bottom inset so its items sit above the system
        // navigation.
        ViewCompat.setOnApplyWindowInsetsListener(bottomNavigationView, (v, insets) -> {
            int bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;

            // Adjust padding for the BottomNavigationView
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), bottomInset);
            return insets; // Return the insets
        });

        // Needed before setWallet(), which posts the owner address to it
        viewModel = new ViewModelProvider(this).get(SharedViewModel.class);

        // Read once, and the lambda below reuses this value, so the Home tab keeps choosing by the
        // passcode state at creation. A read failure counts as no passcode.
        String passcode = getSavedPasscode();

        String status = getIntent().getStringExtra("token");
        // A token extra opens the swap screen directly and skips loading the wallet. On this path
        // the owner address is not posted until Home is picked.
        if (status != null) {
            replaceFragment(new SwapFragment());
        } else {
            if (passcode!=null) {
                setWallet();
                replaceFragment(new HomeMainFragment());
            } else {
                replaceFragment(new HomeFragment());
            }

        }

        // Each selection builds a new fragment instance. Picking Home with a passcode reloads the
        // wallet and reposts its address first.
        binding.bottomNavigationView.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.nav_home) {
                if (passcode!=null) {
                    setWallet();
                    replaceFragment(new HomeMainFragment());
                } else {
                    replaceFragment(new HomeFragment());
                }
            }
            if (item.getItemId() == R.id.nav_earn) {
                replaceFragment(new EarnFragment());
            }
            if (item.getItemId() == R.id.nav_history) {
                replaceFragment(new HistoryFragment());
            }
            return true;
        });

        fetchCryptoData();
    }

    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, fragment);
        fragmentTransaction.commit();
    }

    private String getSavedPasscode() {
        try {
            PasscodeManager passcodeManager = new PasscodeManager(this);
            return passcodeManager.retrievePasscode();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void setWallet() {
        try {
            WalletManager walletManager = new WalletManager(this);
            // A null credential means no wallet is stored: the splash screen opens and this
            // activity finishes.
            credentials = walletManager.retrieveCredentials();
            if (credentials == null) {
                Log.e("Main Activity", "No wallet found.");
                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
                finish();
            } else {
                Log.e("Main Activity", "Wallet found.");
                String fees_enabled = walletManager.getFeeWallet();
                if (fees_enabled != null) {
                    if (fees_enabled.equals("false")) {

                    }
                }
                Log.e("Main Activity", "| ERC20 Wallet address: " + credentials.getAddress());
                Log.e("Main Activity", "| Fee Wallet address: " + walletManager.getFeeWallet());

                // A TRON wallet is derived from the same mnemonic; its address is only logged
                // here.
                String mnemonic = walletManager.retrieveMnemonic();
                Wallet tron_wallet = new Wallet(I_TYPE.MNEMONIC, mnemonic);
                tron_wallet.setCreateType(5);
                tron_wallet.setCreateTime(System.currentTimeMillis());
                String tron_address = tron_wallet.getAddress();
                Log.e("Main Activity", "| TRC20 Wallet address: " + tron_address);

                // Stored as hex without leading zeros. In this class it only serves, together with
                // ownerAddress, as the check that a wallet is loaded.
                this.privateKey = credentials.getEcKeyPair().getPrivateKey().toString(16);

                // The address shared with fragments is the fee wallet entry, not
                // credentials.getAddress().
                ownerAddress = walletManager.getFeeWallet();
                viewModel.postOwnerAddress(ownerAddress);

            }
        } catch (Exception e) {
            // Any failure here is logged, and no owner address is posted.
            e.printStackTrace();
        }
    }

    private void fetchCryptoData() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<PriceResponse> call = apiService.getCryptoData();
        call.enqueue(new Callback<PriceResponse>() {
            @Override
            public void onResponse(Call<PriceResponse> call, Response<PriceResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    PriceResponse priceResponse = response.body();
                    if (priceResponse.isSuccess()) {
                        Map<String, String> data = priceResponse.getData();
                        // This post feeds HistoryFragment's observer, which fetches history only
                        // after prices arrive. If this single request fails, no prices come from
                        // this activity and no history fetch is triggered.
                        viewModel.postPriceData(data);
                        priceData = data;
                    } else {
                        System.out.println("!!!! API Error: " + priceResponse.getMessage());
                    }
                } else {
                    System.out.println("!!!! Response not successful: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<PriceResponse> call, Throwable t) {
                System.out.println("!!!! Error: " + t.getMessage());
            }
        });
    }

    private void scanQRCode() {
        // The integrator launches a scan activity whose result comes back through
        // onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setOrientationLocked(false);
        integrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try{
            super.onActivityResult(requestCode, resultCode, data);
            // parseActivityResult returns null for request codes that don't belong to the scanner,
            // so other results pass through untouched.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                // Null contents means the scan was cancelled.
                if (result.getContents() == null) {
                    System.out.println("Cancelled");
                } else {
                    Log.d("MAIN ACTIVITY","================SCANNED: ===================\n" + result.getContents());
                    String address = result.getContents();
                    if (privateKey == null || ownerAddress == null) {
                        Toast.makeText(getApplicationContext(), "No wallet found", Toast.LENGTH_SHORT).show();
                    } else if (address != null){
                        Intent intent = new Intent(this, SearchCoinActivity.class);

                        intent.putExtra("type", "qr");
                        intent.putExtra("ownerAddress", ownerAddress);
                        intent.putExtra("toAddress", address);
                        // Prices travel as JSON text, and this activity finishes after the launch.
                        intent.putExtra("prices", gson.toJson(priceData));
                        startActivity(intent);
                        finish();

                    } else{
                        Toast.makeText(getApplicationContext(),"Invalid Wallet",Toast.LENGTH_SHORT).show();
                    }

                }
            }}catch (Exception e){
            // Any exception while handling the result is reported to the user as an invalid
            // wallet.
            Toast.makeText(getApplicationContext(),"Wallet Invalid",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so its length is checked
        // before index 0 is read.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Check if the permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, start QR code scanning
                scanQRCode();
            } else {
                // Permission denied, show a message or handle accordingly
                System.out.println("Camera permission denied");
            }
        }
    }
}
