/*
 * Represents a purchasable product. On a successful purchase it adds its money amount to
 * Var.START_NUM and calls SettingData.startNum(true), then posts work to the render thread that
 * plays a reward animation on the current screen and logs the price to Flurry.
 */
package com.dalsadex.braincrack;

import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.util.Purchase;

public class GameGoods extends Goods {

    private int money;
    public GameGoods(String prodID, int money, boolean consumable) {
        super(prodID);
        this.money = money;
    }

    @Override
    public void onPurchaseSuccess(Purchase purchase) {
        Gdx.app.log("DoodleStore GameGoods", "called onPurchaseSuccess fun");
        // The count changes in the billing callback itself; only the animation and logging wait
        // for the render thread.
        Var.START_NUM+=money;
        SettingData.startNum(true);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                String aniName = "l1";
                String price = "4.99";
                // money picks the animation and the logged price: 40 gives "l3" and "4.99", while
                // any amount not listed keeps "l1" with "4.99".
                switch (money){
                    case 10:
                        aniName = "l1";
                        price = "1.99";
                        break;
                    case 20:
                        aniName = "l2";
                        price = "2.99";
                        break;
                    case 40:
                        aniName = "l3";
                        price = "4.99";
                        break;
                    default:
                }
                if(MainGame.curScreen.getScreenName().equals("GameScreen")) {
                    // On GameScreen every 'l' becomes 'r', so "l2" plays as "r2".
                    aniName=aniName.replace('l','r');
                }
                MainGame.curScreen.addStartAni(aniName , true);
                Flurry.shopItem(price);
            }
        });
    }
}
