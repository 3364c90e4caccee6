/*
 * Builds a book detail screen from a BookInfo extra and drives its purchase, cart, preview and
 * sharing actions. onCreate registers the Weibo and Weixin share APIs, wraps the inflated layout
 * in a FrameLayout and configures the cover ImageLoader. It then calls bindBookDetails, which
 * fills the text views, loads the cover, and inflates the purchase dialog and the share menu.
 * Click handling lives in separate Detail* listener classes. Each is built with this activity and
 * reaches back through package-private members such as bookInfo, shareMenu, purchaseDialog,
 * canPurchase, shareToWeibo and shareScreenToWeixin. A capture of the window's decor view is the
 * image sent to both share targets.
 */
package com.sellerex.reader.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.sellerex.reader.BaseActivity;
import com.sellerex.reader.YiwenApplication;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.image.ImageCacheParams;
import com.sellerex.reader.image.ImageLoader;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.reader.model.ShoppingCart;
import com.sellerex.reader.share.weibo.AccessTokenKeeper;
import com.sellerex.reader.view.DownloadButton;
import com.sellerex.yiwenbook.R;

/**
 * Shows the book passed under "book_item". It also receives share results from Weibo through
 * onResponse and from Weixin through onResp.
 */
public class BookDetailActivity extends BaseActivity implements IWeiboHandler.Response, IWXAPIEventHandler {
    /**
     * Set only by bindBookDetails, and it stays null when the intent has no book. canPurchase and
     * createWeiboTextObject use it without a null check.
     */
    BookInfo bookInfo;
    FrameLayout rootLayout;
    /**
     * Both are inflated with a null parent in bindBookDetails and are not added to any layout
     * there.
     */
    RelativeLayout shareMenu;
    RelativeLayout purchaseDialog;
    private ImageLoader coverLoader;
    private LayoutInflater inflater;
    private IWeiboShareAPI weiboApi;
    private IWXAPI weixinApi;
    /**
     * All listeners are created during field initialization, before onCreate runs, and each keeps
     * a reference to this activity.
     */
    private View.OnClickListener shareMenuDismissListener = new DetailShareMenuDismissClickListener(this);
    private View.OnClickListener shareWeiboListener = new DetailShareWeiboClickListener(this);
    private View.OnClickListener shareWeixinTimelineListener = new DetailShareWeixinTimelineClickListener(this);
    private View.OnClickListener shareWeixinFriendListener = new DetailShareWeixinFriendClickListener(this);
    private View.OnClickListener purchaseDialogDismissListener = new DetailPurchaseDialogDismissClickListener(this);
    private View.OnClickListener purchasePriceListener = new DetailCartClickListener(this);
    private View.OnClickListener addToCartListener = new DetailAddToCartClickListener(this);
    View.OnClickListener purchaseCancelListener = new DetailPurchaseCancelClickListener(this);
    private View.OnClickListener purchaseButtonListener = new DetailPurchaseClickListener(this);
    private View.OnClickListener previewListener = new DetailDownloadClickListener(this);
    View.OnClickListener readClickListener = new DetailReadClickListener(this);
    private IWXAPIEventHandler weixinEventHandler = new DetailWeixinHandler(this);

    /**
     * The BookInfo is stored as a Parcelable extra, which bindBookDetails reads back with
     * getParcelableExtra.
     */
    public static void launch(Context context, BookInfo info) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra("book_item", info);
        context.startActivity(intent);
    }

    /**
     * Appends the current time in milliseconds to type. For example, type "img" at 12345 ms gives
     * "img12345", and a null type gives "12345".
     */
    private String makeTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    void shareScreenToWeixin(boolean isTimeline) {
        // Enabling the decor view's drawing cache yields a bitmap of the whole window's view tree;
        // the cache is left enabled afterwards.
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();

        //初始化WXImageObject和WXMediaMessage对象
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        //设置缩略图
        bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        msg.description = "test";
        // The thumbnail is a fixed 150 by 150 copy whatever the screen's aspect ratio, encoded as
        // PNG bytes, while imageObject keeps the full-size bitmap.
        msg.thumbData = AppUtils.bitmapToPngBytes(bitmap, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransactionId("img");
        req.message = msg;
        // When isTimeline is true the message goes to the Weixin timeline scene; when false it
        // goes to the chat session scene.
        req.scene = (isTimeline ?
                SendMessageToWX.Req.WXSceneTimeline :
                SendMessageToWX.Req.WXSceneSession);

        // weixinApi is assigned by registerWeixin in onCreate, so this method must not run before
        // onCreate.
        weixinApi.sendReq(req);
    }

    private void bindBookDetails() {
        // When the extra is missing, nothing is bound and bookInfo, purchaseDialog and shareMenu
        // stay null.
        BookInfo info = getIntent().getParcelableExtra("book_item");

        if (info != null) {
            YiwenApplication myApp = (YiwenApplication) getApplicationContext();
            bookInfo = info; //缓存bookinfo

            ImageView coverView = (ImageView) findViewById(R.id.book_detail_cover);
            coverLoader.loadImage(info.getCover(), coverView);

            TextView field = (TextView) findViewById(R.id.book_detail_name);
            if (field != null) field.setText(info.getName());

            field = (TextView) findViewById(R.id.book_detail_author);
            if (field != null)
                field.setText(String.format(getString(R.string.book_detail_author_info), info.getAuthor(), info.getTypeString()));

            field = (TextView) findViewById(R.id.book_detail_price);
            if (field != null) {
                // The stored price is divided by the balance_factor integer resource before
                // AppUtils.formatFloat formats it, and the purchase dialog's price button repeats
                // the same division.
                int balanceFactor = getResources().getInteger(R.integer.balance_factor);
                field.setText(String.format(getString(R.string.book_detail_price_info),
                        AppUtils.formatFloat(info.getPrice() / balanceFactor)));
            }

            field = (TextView) findViewById(R.id.book_detail_summary);
            if (field != null) field.setText(info.getDesc());

            field = (TextView) findViewById(R.id.book_detail_author_des);
            if (field != null) field.setText(info.getAuthorDes());

            field = (TextView) findViewById(R.id.book_detail_button_comment);
            if (field != null) {
                field.setText(String.format(getString(R.string.book_detail_comment_text), info.getCommentCount()));
                field.setOnClickListener(new DetailCommentsClickListener(this));
            }

            field = (TextView) findViewById(R.id.book_detail_button_agree);
            if (field != null) {
                field.setText(String.format(getString(R.string.book_detail_agree_text), info.getAgreeCount()));
                // The agree listener also receives the application object, unlike the comment
                // listener.
                field.setOnClickListener(new DetailAgreeClickListener(this, myApp));
            }

            // Unlike the views above, this button and the cart and preview buttons are used
            // without a null check, so the layout must contain them.
            field = (TextView) findViewById(R.id.book_detail_purchase_button);
            field.setOnClickListener(purchaseButtonListener);

            // Tapping the dialog's background runs the dismiss listener, while the price and
            // cancel buttons inside it have their own listeners.
            purchaseDialog = (RelativeLayout) getLayoutInflater().inflate(R.layout.book_detail_purchase_dlg, null);
            purchaseDialog.setOnClickListener(purchaseDialogDismissListener);
            field = (TextView) purchaseDialog.findViewById(R.id.purchase_price);
            field.setOnClickListener(purchasePriceListener);
            int balanceFactor = getResources().getInteger(R.integer.balance_factor);
            field.setText(String.format(getString(R.string.purchase_price_button_text), AppUtils
                    .formatFloat(info.getPrice() / balanceFactor)));
            field = (TextView) purchaseDialog.findViewById(R.id.purchase_cancel);
            field.setOnClickListener(purchaseCancelListener);


            field = (TextView) findViewById(R.id.book_detail_shoppingcart_button);
            field.setOnClickListener(addToCartListener);


            DownloadButton downloadButton = (DownloadButton) findViewById(R.id.book_detail_preview_button);
            downloadButton.setOnClickListener(previewListener);

            // The share menu follows the same pattern, with one button each for Weibo, the Weixin
            // timeline and a Weixin friend.
            shareMenu = (RelativeLayout) getLayoutInflater().inflate(R.layout.share_menu_dlg, null);
            shareMenu.setOnClickListener(shareMenuDismissListener);
            shareMenu.findViewById(R.id.share_weibo).setOnClickListener(shareWeiboListener);
            shareMenu.findViewById(R.id.share_weixin_timeline).setOnClickListener(shareWeixinTimelineListener);
            shareMenu.findViewById(R.id.share_weixin_friend).setOnClickListener(shareWeixinFriendListener);
        }
    }

    /**
     * Needs a logged-in user and throws RuntimeException when getUser() returns null. It adds
     * bookInfo to that user's cart and saves the cart whatever addToCart returns, then returns the
     * negation of that result. Every call that passes the user check therefore changes the cart.
     */
    final boolean canPurchase() {
        YiwenApplication myApp = (YiwenApplication) getApplicationContext();
        if (myApp.getUser() == null) {
            throw new RuntimeException("User is null!!!!!!");
        }
        ShoppingCart shoppingCart = new ShoppingCart(this, myApp.getUser().getUserId());
        boolean success = shoppingCart.addToCart(bookInfo);
        shoppingCart.saveCart();

        return !success;
    }

    private void registerWeixin() {
        weixinApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
        // The boolean returned by registerApp is only written to the debug log.
        Log.d("jdoe", "register weixin: " + weixinApi.registerApp("YOUR_WEIXIN_APP_ID"));
    }

    private void registerWeibo() {
        // onCreate relies on this running first, because handleWeiboResponse is called on weiboApi
        // right after.
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();

        weiboApi.isWeiboAppInstalled();

        boolean support = weiboApi.isWeiboAppSupportAPI();
        if (support) {
        }
    }

    private TextObject createWeiboTextObject() {
        TextObject textObject = new TextObject();
        // Fills share_weibo_default_text with the book name, so bookInfo must already be set.
        textObject.text = String.format(getString(R.string.share_weibo_default_text), bookInfo.getName());
        return textObject;
    }

    private Bitmap captureScreen() {
        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        // The returned bitmap is the view's own drawing cache, and the cache stays enabled after
        // the call.
        return view.getDrawingCache();
    }

    private ImageObject createWeiboImageObject() {
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = captureScreen();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    final void shareToWeibo() {
        WeiboMultiMessage msg = new WeiboMultiMessage();
        msg.textObject = createWeiboTextObject();
        msg.imageObject = createWeiboImageObject();

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The transaction id is the bare millisecond time, the same form makeTransactionId gives
        // for a null type.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = msg;

        // AuthInfo carries the app key, the redirect URL and a comma-separated list of requested
        // scopes.
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "www.bookapp.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
        // Uses the token saved by AccessTokenKeeper when one exists and an empty string otherwise.
        String token = accessToken != null ? accessToken.getToken() : "";
        weiboApi.sendRequest(this, request, authInfo, token, new DetailWeiboAuthListener(this));
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Codes 0, 1 and 2 each show a toast, and the failure toast has the SDK's errMsg appended;
        // any other code shows nothing.
        switch (baseResponse.errCode) {
            case 0: // 成功
                AppUtils.showToast(this, R.string.weibosdk_demo_toast_share_success);
                break;
            case 1: // 取消
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled,
                        Toast.LENGTH_LONG).show();
                break;
            case 2: // 失败
                Toast.makeText(this,
                        getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResponse.errMsg,
                        Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // weiboApi must exist before handleWeiboResponse, which hands a share result carried by
        // the launching intent to this activity's onResponse.
        registerWeibo();
        weiboApi.handleWeiboResponse(getIntent(), this);

        registerWeixin();

        inflater = LayoutInflater.from(this);
        // The inflated layout is wrapped in a FrameLayout kept as rootLayout, and that wrapper
        // becomes the content view.
        rootLayout = new FrameLayout(this);
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.frame_book_detail, null);
        rootLayout.addView(layout);
        setContentView(rootLayout);

        ImageButton closeButton = (ImageButton) findViewById(R.id.title_bar_back);
        closeButton.setOnClickListener(new DetailCloseClickListener(this));

        ImageCacheParams cache = new ImageCacheParams(this, "thumbs");
        cache.setMemCacheSizePercent(0.25f);

        // coverLoader is fully configured here because bindBookDetails, called last, loads the
        // cover through it.
        coverLoader = new ImageLoader(this,
                getResources().getDimensionPixelSize(R.dimen.book_detail_cover_width),
                getResources().getDimensionPixelSize(R.dimen.book_detail_cover_height));
        coverLoader.setLoadingImage(R.drawable.book_shadow);
        coverLoader.setCacheParams(cache);
        coverLoader.setImageFadeIn(false);

        LinearLayout textFrame = (LinearLayout) findViewById(R.id.title_bar_text_frame);
        if (textFrame != null) {
            textFrame.setGravity(Gravity.RIGHT);
        }

        TextView shareButton = (TextView) findViewById(R.id.title_bar_text);
        if (shareButton != null) {
            shareButton.setText(R.string.title_bar_share);
            // The title bar's text view serves as the share button, and its frame is right-aligned
            // just above.
            shareButton.setOnClickListener(new DetailShareClickListener(this));
        }

        // Bind book info to views
        bindBookDetails();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent. The book views are not
        // rebound; only a Weibo response carried by the intent is handled.
        setIntent(intent);
        weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only request type 3 is recognized and it is only logged; every other request is ignored.
        switch (req.getType()) {
            case 3: // COMMAND_GETMESSAGE_FROM_WX
                Log.d("jdoe", "on wenxi ");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every branch of the switch, default included, assigns result, so the initial 0 never
        // reaches makeText.
        int result = 0;

        // Success, user cancel and auth denied each get their own message; any other code maps to
        // the unknown message.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.weixin_errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.weixin_errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.weixin_errcode_deny;
                break;
            default:
                result = R.string.weixin_errcode_unknown;
                break;
        }

        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
    }

}
