/*
 * Shows the player's coins and hints and lets him trade coins for hints at two fixed prices. Each
 * purchase updates the in-memory player held by App, saves it, and refreshes both counters.
 * Continue ends the screen with RESULT_OK, so a caller that started it for a result can reload the
 * balance.
 */
package com.drameren.theshowis.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drameren.theshowis.App;
import com.drameren.theshowis.R;
import com.drameren.theshowis.classes.Player;
import com.utils.elads_libary.DialogHelper;

/**
 * Sells hints for coins: 25 hints for 20 coins, 75 hints for 50 coins.
 */
public class ShopActivity extends Activity {

    TextView textViewShopNumOfCoins, textViewShopNumOfHints;
    Button btnShopx20, btnShopx50, btnShopContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        textViewShopNumOfCoins = (TextView) findViewById(R.id.textViewShopNumOfCoins);
        textViewShopNumOfHints = (TextView) findViewById(R.id.textViewShopNumOfHints);
        btnShopx20 = (Button) findViewById(R.id.btnShopx20);
        btnShopx50 = (Button) findViewById(R.id.btnShopx50);
        btnShopContinue = (Button) findViewById(R.id.btnShopContinue);
        // Fill the counters on entry so they match the stored player before any purchase.
        showBalance();

        btnShopx20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each pack passes its price, the hints it adds and its toast text; this one costs
                // 20 coins for 25 hints.
                buyHints(20, 25, R.string.hints_25_success);
            }
        });
        btnShopx50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyHints(50, 75, R.string.hints_75_success);
            }
        });
        btnShopContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * The balance is checked first: with fewer coins than the price nothing changes and only a
     * toast shows. Otherwise, for example, 25 coins buying the 20-coin pack leave 5 coins and add
     * 25 hints.
     */
    private void buyHints(int price, int hints, int successMessage) {
        Player player = App.getPlayer();
        if (player.get_coins() < price) {
            DialogHelper.toast(this, getString(R.string.not_enough_coins));
            return;
        }
        player.set_coins(player.get_coins() - price);
        player.setHint(player.getHint() + hints);
        // Coins, score and hints are saved together so the purchase outlives the screen; the score
        // is passed through unchanged.
        App.saveUserGameInfo(player.get_coins(), player.getLevel_score(), player.getHint());
        showBalance();
        DialogHelper.toast(this, getString(successMessage));
    }

    private void showBalance() {
        textViewShopNumOfCoins.setText(String.valueOf(App.getPlayer().get_coins()));
        textViewShopNumOfHints.setText(String.valueOf(App.getPlayer().getHint()));
    }
}
