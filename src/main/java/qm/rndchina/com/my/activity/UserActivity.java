/*
 * Shows and edits the signed-in user's profile: name, phone and a circular avatar. Stored values
 * fill the screen first, then a GETUSERINFO request refreshes them and writes the returned name
 * and picture to the "User" preferences. Tapping the avatar picks a replacement image. On save,
 * either the trimmed name is posted alone or, when a new image was picked, the image is compressed
 * and uploaded with the name as a multipart form. Compression ends in onCompressEnd, which sets
 * file before calling submitData, so that order must hold. A successful UPDATAUESR reply sets
 * result code 10001 and closes the screen.
 */
package qm.rndchina.com.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.caimuhao.rxpicker.RxPicker;
import com.caimuhao.rxpicker.bean.ImageItem;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.my.bean.Register;
import qm.rndchina.com.my.bean.RegisterData;
import qm.rndchina.com.progress.body.ProgressRequestBody;
import qm.rndchina.com.progress.interfaces.ProgressListener;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.DialogUtil;
import qm.rndchina.com.util.GlideImageLoader;
import qm.rndchina.com.util.LGImgCompressor;
import qm.rndchina.com.util.PreferenceUtil;
import qm.rndchina.com.util.Util;
import qm.rndchina.com.view.GlideCircleTransform;

public class UserActivity extends BaseActivity implements LGImgCompressor.CompressListener {

    @BindView(R.id.user_img)
    ImageView img;
    @BindView(R.id.user_name)
    EditText name;
    @BindView(R.id.user_phone)
    TextView phone;
    /**
     * Session token read in OnActCreate; every request built here sends it, so it must be set
     * before initView or a save runs.
     */
    private String token;
    private LGImgCompressor lgImgCompressor;
    /**
     * Compressed image that submitData uploads; it only holds a value after onCompressEnd has run.
     */
    private File file;
    private ProgressListener progressListener;
    /**
     * Path of the last accepted pick, used as the compression input on save.
     */
    private String path;
    /**
     * Set only when a non-empty image was picked since initView reset it; it decides whether
     * saving uploads an image or posts the name alone.
     */
    private boolean imageChanged;

    @Override
    public int getLayout() {
        return R.layout.activity_user;
    }

    @Override
    public void initView() {
        name.setText(Util.getName(this));
        phone.setText(Util.getPhone(this));
        // The avatar loads only when a stored picture exists; the URL is Util.getHTTPS() followed
        // by the stored value.
        if (!Util.isEmpty(Util.getImg(this))) {
            Glide.with(this).load(Util.getHTTPS() + Util.getImg(this)).placeholder(R.mipmap.my_head_image).transform(new GlideCircleTransform(mContext)).into(img);

        }
        imageChanged = false;
        setViewClick(R.id.user_img);
        //请求网路
        FormBody formBody = new FormBody.Builder().add("token", token).build();
        // The reply is handled in the GETUSERINFO branch of onResponsed, which overwrites what was
        // just shown.
        execApi(ApiType.GETUSERINFO, formBody);
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.user_img:
                RxPicker.of().start(this).subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(@NonNull List<ImageItem> imageItems) throws Exception {
                        // Only the first picked item is used. A zero-length file is rejected with
                        // a dialog and leaves imageChanged and path unchanged; File.length() also
                        // returns zero for a missing path.
                        if (new File(imageItems.get(0).getPath()).length() != 0) {
                            imageChanged = true;
                            Glide.with(mContext).load(imageItems.get(0).getPath()).transform(new GlideCircleTransform(mContext)).into(img);
                            path = imageItems.get(0).getPath();
                        } else {
                            DialogUtil.showDialog("图片错误，请重新选择！", mContext);
                        }
                    }
                });
                break;
            // Save action in the title bar. With a new image, the name goes out with the upload
            // after compression; otherwise only the trimmed name is posted.
            case R.id.tv_title_layout_right:
                if (imageChanged) {
                    UpdataImg(path);
                } else {
                    FormBody formBody = new FormBody.Builder().add("token", token).add("user_username", "" + name.getText().toString().trim()).build();
                    execApi(ApiType.UPDATAUESR, formBody);
                }
                break;
        }
    }

    @Override
    public void onResponsed(Request request) {
        // Closes any progress dialog first, for both request types, including the one that
        // submitData opens.
        disMissDialog();
        if (request.getApi() == ApiType.UPDATAUESR) {
            ShowToast(request.getData().getMessage());
            // Result code 10001 tells the calling activity the profile changed; the keyboard is
            // hidden before finishing.
            setResult(10001, new Intent());
            KeyBoardCancle();
            finish();
        }else if (request.getApi() == ApiType.GETUSERINFO){
            Register usresInfo = (Register) request.getData();
            RegisterData dataBean = usresInfo.getData();
            // Saves the server's name and picture under the "User" preferences, then re-reads the
            // screen values through Util instead of from the bean.
            PreferenceUtil sp= new PreferenceUtil();
            sp.init(UserActivity.this,"User");
            sp.putString("userName",dataBean.getUser_username());
            sp.putString("img",dataBean.getUser_pics());
            name.setText(Util.getName(this));
            phone.setText(Util.getPhone(this));
            if (!Util.isEmpty(Util.getImg(this)))
                Glide.with(this).load(Util.getHTTPS() + Util.getImg(this)).transform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.my_head_image).into(img);
        }
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setLeftIamgeBack();
        setRightText("保存");
        setTitle("个人资料");
        setRightText("保存");
        token = Util.getToken(mContext);
        // The compressor reports back through this activity's CompressListener methods, so it must
        // be registered before UpdataImg runs.
        lgImgCompressor = LGImgCompressor.getInstance(this);
        lgImgCompressor.withListener(this);
    }

    public void UpdataImg(String path) {
        // The result arrives in onCompressEnd, which performs the upload.
        lgImgCompressor.starCompress(path, 600, 800, 100);
    }

    private void submitData() {
        //请求网路
        showProgressDialog();
        initListener();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("token", token);
        builder.addFormDataPart("user_username", "" + name.getText().toString().trim());
        // The compressed file is sent as part user_pics, wrapped in ProgressRequestBody so
        // progressListener, created just above by initListener, receives write progress.
        builder.addFormDataPart("user_pics", "heand.jpg", new ProgressRequestBody(0, MediaType.parse("image/jpeg; charset=utf-8"), file, progressListener));
        MultipartBody multipartBody = builder.build();
        // File uploads go through execUpFileApi with the method switched to FILE, unlike the plain
        // form post in OnViewClick.
        execUpFileApi(ApiType.UPDATAUESR.setMethod(ApiType.RequestMethod.FILE), progressListener, multipartBody);
    }


    private void initListener() {
        progressListener = new ProgressListener() {
            @Override
            public void onProgress(long writtenBytesCount, long totalBytesCount, boolean done) {
            }

        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The picker's image loader is set on each start, before an avatar tap can open RxPicker.
        RxPicker.init(new GlideImageLoader());
    }

    @Override
    public void onCompressStart() {

    }

    @Override
    public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
        // Uploads as soon as compression ends, sending the output path as the file.
        file = new File(compressResult.getOutPath());
        submitData();
    }
}
