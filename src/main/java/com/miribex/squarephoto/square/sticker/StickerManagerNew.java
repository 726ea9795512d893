package com.miribex.squarephoto.square.sticker;

import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miribex.squarephoto.square.sticker.res.AssetImageRes;
import com.miribex.squarephoto.square.sticker.res.ImageRes;
import com.miribex.squarephoto.square.sticker.res.OnlineImageRes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class StickerManagerNew {
    private static final String TAG = "StickerManagerT";
    private static StickerManagerNew mInstance;
    private final List<StickerGroupBean> groupBeans = new ArrayList<>();
    private final List<StickerGroupBean> onlineGroupBeans = Collections.synchronizedList(new ArrayList<>());

    private StickerManagerNew() {
        groupBeans.add(createStickerGroupBean());
    }


    private StickerGroupBean createStickerGroupBean() {
        StickerGroupBean groupBean = new StickerGroupBean();
        AssetImageRes groupRes = new AssetImageRes();
        groupRes.setName("emoji");
        groupRes.setAssetFileName("file:///android_asset/sticker/icon/emoji.png");
        groupBean.setGroupRes(groupRes);

        List<ImageRes> imageRes = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            imageRes.add(createStickerItemRes("item" + i, "file:///android_asset/sticker/res/emoji/" + i + ".png"));
        }
        groupBean.setImageResList(imageRes);
        return groupBean;
    }

    private ImageRes createStickerItemRes(String name,String assetName) {
        AssetImageRes res = new AssetImageRes();
        res.setName(name);
        res.setAssetFileName(assetName);
        return res;
    }

    /**
     * 是否正在请求网络数据
     */
    private volatile boolean inProcess = false;


    public static StickerManagerNew getInstance() {
        synchronized (StickerManagerNew.class) {
            if (mInstance == null) {
                mInstance = new StickerManagerNew();
                mInstance.initData();
            }
        }
        return mInstance;
    }


    private JSONObject getJMData() {
        JSONObject data = new JSONObject();
        data.put("statue", 2);
        data.put("county", 1);
        data.put("package", "com.example.squareblend");
        return data;
    }

    private RequestBody getRequestBody() {
        JSONObject jsonObject = getJMData();
        FormBody.Builder builder = new FormBody.Builder();
        try {
            String data = app.core.RsaEncryptor.encryptWithPublicKey(jsonObject.toString(), "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "" +
                    "");
            builder.add("data", data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


        return builder.build();
    }

    private static final String resUrl = "https://materials.example/Material_library/public/V2/SquareBlend/getGroupStickers";

    private void setupOnlineRes(String resJson) {
        onlineGroupBeans.clear();
        try {
            StickerResJson jsonBean = JSON.parseObject(resJson, StickerResJson.class);
            List<StickerResJson.DataBean> dataBeans = jsonBean.getData();
            if (dataBeans == null) {
                return;
            }
            for (StickerResJson.DataBean dataBean : dataBeans) {
                List<StickerResJson.DataBean.ConfBean> confBeans = dataBean.getConf();
                for (StickerResJson.DataBean.ConfBean confBean : confBeans) {
                    StickerResJson.DataBean.ConfBean.MaterialBean bean = confBean.getMaterial();
                    StickerGroupBean groupBean = new StickerGroupBean();
                    OnlineImageRes groupRes = new OnlineImageRes();
                    groupRes.setName(bean.getName());
                    groupRes.setIconUri(bean.getIcon());
                    groupRes.setId(bean.getId());
                    groupRes.setRootFileName("Sticker");
                    groupBean.setNew(confBean.getIs_new() == 1);
                    groupBean.setHot(confBean.getIs_hot() == 1);
                    groupBean.setGroupRes(groupRes);
                    groupBean.setSort(confBean.getSort_num());
                    int num = bean.getData_number();
                    List<ImageRes> resList = new ArrayList<>();
                    for (int i = 0; i < num; i++) {
                        OnlineImageRes imageRes = new OnlineImageRes();
                        imageRes.setName(bean.getName());
                        imageRes.setIconUri(bean.getThumbs() + (i + 1) + ".png");
                        imageRes.setZipUri(bean.getData_zip());
                        imageRes.setRootFileName("Sticker");
                        imageRes.setId(i + 1);
                        resList.add(imageRes);
                    }
                    groupBean.setImageResList(resList);
                    onlineGroupBeans.add(groupBean);
                }
            }
            groupBeans.addAll(onlineGroupBeans);
            EventBus.getDefault().post(groupBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void initData() {

    }

    /**
     * 请求贴图资源
     */
    public void requestStickerOnlineRes() {
        EventBus.getDefault().post(groupBeans);
        if (onlineGroupBeans.size() > 0) {
            return;
        }
        if (inProcess) {
            return;
        }
        RequestBody body = getRequestBody();
        if (body == null) {
            return;
        }
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        final Request request = new Request.Builder()
                .url(resUrl)
                .post(body)
                .build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        inProcess = true;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                inProcess = false;
                Log.d(TAG, "onFailure: " + e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                inProcess = false;
                String data = null;
                if (response.body() != null) {
                    data = response.body().string();
                }
                Log.d(TAG, "onResponse: " + data);
                setupOnlineRes(data);
            }
        });
    }

    public List<StickerGroupBean> getGroupBeans() {
        return groupBeans;
    }

    public List<StickerGroupBean> getOnlineGroupBeans() {
        return onlineGroupBeans;
    }
}
