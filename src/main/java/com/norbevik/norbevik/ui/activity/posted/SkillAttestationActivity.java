/*
 * Drives a form for attesting a skill: it loads the skill's attribute list, shows an input for
 * each attribute, records a voice note, picks photos, then uploads and submits the values.
 * initView reads the intent extras, creates the presenter, shows the loading dialog and asks for
 * the skill detail. showSkillDetail builds the inputs, stores prefilled and typed values in
 * per-type maps keyed by attrDetailId, then wires the listeners. Submitting validates required
 * attributes, uploads the recording if the local file has bytes, then the photos, and finally
 * sends the collected values through submitSkillParams. Recording is driven by touch down and up
 * on the record button, with a pool thread timer sharing recordTime, recordStopped and
 * mediaRecorder with the UI thread.
 */
package com.norbevik.norbevik.ui.activity.posted;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norbevik.norbevik.R;
import com.norbevik.norbevik.adapter.MoreSelectAdapter;
import com.norbevik.norbevik.adapter.OneSelectAdapter;
import com.norbevik.norbevik.adapter.PhotoAlbumAdapter;
import com.norbevik.norbevik.base.BaseActivity;
import com.norbevik.norbevik.bean.PostedSkillBean;
import com.norbevik.norbevik.bean.PostedSkillParameterBean;
import com.norbevik.norbevik.contract.posted.SkillAttestationContract;
import com.norbevik.norbevik.presenter.posted.SkillAttestationPresenter;
import com.norbevik.norbevik.ui.activity.posted.view.SkillAttestationView;
import com.norbevik.norbevik.ui.custom.CommonTitleView;
import com.norbevik.norbevik.ui.custom.MyGridView;
import com.norbevik.norbevik.utlis.DebugLog;
import com.norbevik.norbevik.utlis.ThreadPoolManager;
import com.norbevik.norbevik.utlis.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 技能认证页面
 */
public class SkillAttestationActivity extends BaseActivity implements SkillAttestationView {

    /**
     * Views in this block are injected by ButterKnife from the ids in their annotations, so they
     * can be used only after binding has run.
     */
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.iv_recording)
    ImageView ivRecording;
    @BindView(R.id.gv_photo_album)
    MyGridView gvPhotoAlbum;
    @BindView(R.id.tv_skill_name)
    TextView tvSkillName;
    @BindView(R.id.ll_play_recording)
    LinearLayout llPlayRecording;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_recording_duration)
    TextView tvRecordingDuration;
    @BindView(R.id.ll_voice_describe)
    LinearLayout llVoiceDescribe;
    @BindView(R.id.tv_voice_describe)
    TextView tvVoiceDescribe;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_price_title)
    TextView tvPriceTitle;
    @BindView(R.id.ll_one_select)
    LinearLayout llOneSelect;
    @BindView(R.id.ll_more_select)
    LinearLayout llMoreSelect;
    @BindView(R.id.ll_skill_photo)
    LinearLayout llSkillPhoto;
    @BindView(R.id.tv_skill_photo)
    TextView tvSkillPhoto;
    @BindView(R.id.ll_shorttext)
    LinearLayout llShorttext;
    @BindView(R.id.ll_longtext)
    LinearLayout llLongtext;
    /**
     * Scrolling is switched on and off through setScrollTouchEnabled, which replaces this view's
     * touch listener.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.common_title_view)
    CommonTitleView commonTitleView;
    /**
     * Overlay that validateAndSubmit shows before uploading and that onSkillPublished or
     * onUploadFailed hides; setListeners makes it consume every touch while it is visible.
     */
    @BindView(R.id.rl_progressBar)
    RelativeLayout rlProgressBar;
    // 图片地址
    private String imagePath;
    /**
     * Set by onImageUriReceived or by a request-code-2 result; the request-code-1 branch queries
     * it, and scanMediaFile broadcasts it.
     */
    private Uri imageUri;
    /**
     * Non-null only while a recording runs. ACTION_UP and the timer's UI callback both test it, so
     * whichever stops the recording first leaves nothing for the other to stop.
     */
    private MediaRecorder mediaRecorder;
    // 拍照获取的照片路径集合
    private List<String> imageList = new ArrayList<>();
    // 录制定时器是否可启动
    private boolean isAlive = true;
    // 录音是否已停止
    private boolean recordStopped;
    // 已录制秒数
    int recordTime = 0;
    /**
     * Time of touch down in milliseconds; stopRecording subtracts it from the current time to
     * reject presses under one second.
     */
    private long startTime;
    /**
     * Frame animation of the recording popup, replaced by showRecordingPopup on every touch down.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Recording popup, also replaced on every touch down and dismissed when recording stops or
     * fails to start.
     */
    private PopupWindow popupWindow;
    /**
     * Path of the current recording file. It is set in loadSkillAndRecordPath and replaced with a
     * fresh timestamped path after a delete; validateAndSubmit treats a non-zero file length as a
     * recording to upload.
     */
    private String recordPath;
    /**
     * Plays either the new local recording, prepared in stopRecording, or the saved remote one,
     * prepared in showSkillDetail; onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    // 播放倒计时是否可启动
    boolean flag = true;
    // 游览播放录音
    private boolean playRecording = true;
    // 技能id
    private String skillId;
    // 技能详情
    private PostedSkillBean.ResultBean resultBean;
    // 技能系统参数
    private List<PostedSkillParameterBean> postedSkillParameterBeanList = new ArrayList<>();
    // 存放单选参数
    private Map<String, String> oneSelectParameter = new HashMap<>();
    // 存放多选参数
    private Map<String, String> moreSelectParameter = new HashMap<>();
    // 存放短文本参数
    private Map<String, String> shortTextParameter = new HashMap<>();
    // 存放长文本参数
    private Map<String, String> longTextParameter = new HashMap<>();
    // 照片url
    private String photoUrl = "";
    // 录音url
    private String voiceUrl;
    // 适配器
    private PhotoAlbumAdapter photoAlbumAdapter;
    /**
     * Intent extra; the value "amend" changes how the delete button handles the recording.
     */
    private String status;
    /**
     * Grid cell tapped last; addDecodedPhoto reads its size for the sampling ratio, so a photo can
     * be decoded only after a grid tap has set it.
     */
    private View view;
    /**
     * Shown in initView and dismissed at the end of showSkillDetail, so it covers the time the
     * detail takes to load.
     */
    private com.roger.gifloadinglibrary.GifLoadingView gifLoadingDialog;
    // 存放选取的照片手机路径
    private List<LocalMedia> selectList = new ArrayList<>();
    // 设置emoji处理
    private boolean isEmojiChange;
    /**
     * Text of the long-text field before the latest edit, put back when that edit inserts an
     * emoji.
     */
    private String emojiBeforeStr;
    /**
     * Start offset of the latest edit, used to cut the inserted characters out of the new text.
     */
    private int emojiEdIndex;
    // 技能认证presenter
    private SkillAttestationContract presenter;

    /**
     * Has no body; initView calls it last.
     */
    private void initEmpty() {

    }

    // 从逗号分隔的列表中移除指定项
    private static String removeFromList(String list, String item) {
        // Splits on commas, drops empty pieces and every piece equal to item, then joins what is
        // left with commas and no trailing comma. For example "3,5," without "3" gives "5", and
        // "a.jpg,b.jpg" without "a.jpg" gives "b.jpg"; an item that is absent leaves the pieces as
        // they were, and an empty list gives "".
        List<String> kept = new ArrayList<>();
        for (String s : list.split(",")) {
            if (!s.isEmpty() && !s.equals(item)) {
                kept.add(s);
            }
        }
        return TextUtils.join(",", kept);
    }

    /**
     * 加载技能详情和路径
     */
    private void loadSkillAndRecordPath() {
        //加载技能详情
        presenter.loadSkillDetail(skillId);
        //创建录音文件
        recordPath = createRecordFile().getPath();
    }

    /**
     * 点击事件等操作
     */
    private void setListeners() {
        // 屏蔽progressBar事件
        rlProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every event keeps taps from reaching the form under the overlay while
                // an upload runs.
                return true;
            }
        });
        //获取录音时间
        if (mediaPlayer != null) {
            // The listener is attached only when a player already exists at this point, which is
            // the case when showSkillDetail prepared a saved remote recording; it fills in the
            // duration once that file is ready.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Whole seconds written as "00:00:SS''" with two digits, e.g. 7500 ms gives 7
                    // and "00:00:07''". startPlaybackCountdown parses this label back, so both
                    // must keep the same format.
                    int duration = mediaPlayer.getDuration() / 1000;
                    tvRecordingDuration.setText("00:00:" + (duration < 10 ? "0" + duration : duration) + "''");
                }
            });
        }
        //选择照片
        gvPhotoAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept for addDecodedPhoto, which sizes the decoded bitmap to this cell.
                SkillAttestationActivity.this.view = view;
                // 适配器中点击添加的逻辑判断
                if (parent.getCount() - 1 == position) {
                    if (parent.getCount() < 10) {
                        openPhotoPicker();
                    } else {
                        ToastUtils.show("最多只能添加9张照片");
                    }
                }
            }
        });
        //按住录音
        ivRecording.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN and ACTION_UP are handled; returning true below keeps the
                // gesture with this view so that ACTION_UP is delivered here.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis();
                        // While the button is held, the ScrollView swallows touches so a finger
                        // sliding on the button does not scroll the page. Scrolling is restored
                        // when the button is released.
                        setScrollTouchEnabled(true);
                        // 开始录音
                        mediaRecorder = new MediaRecorder();
                        // 设置音频源、格式和编码
                        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        // Source, format and encoder are set before setOutputFile and prepare, the
                        // order MediaRecorder requires. The output goes to recordPath, so each new
                        // recording overwrites the same file until a delete makes a new path.
                        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                        mediaRecorder.setOutputFile(recordPath);
                        //显示录音动画
                        showRecordingPopup();
                        // 启动动画
                        animationDrawable.start();
                        // Both are reset before the timer starts so the new timer counts from zero
                        // and does not exit at once on the stop flag left by the previous release.
                        recordTime = 0;
                        recordStopped = false;
                        // 定时器开始
                        startRecordTimeout();
                        // If prepare or start throws an IOException, the recorder is released and
                        // nulled, so ACTION_UP skips stopRecording, and the popup and animation
                        // are taken down here instead.
                        try {
                            mediaRecorder.prepare();
                            mediaRecorder.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                            mediaRecorder.release();
                            mediaRecorder = null;
                            animationDrawable.stop();
                            popupWindow.dismiss();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Set before anything else so the timer thread exits at its next check
                        // instead of stopping the recorder later.
                        recordStopped = true;
                        setScrollTouchEnabled(false);
                        if (mediaRecorder != null) {
                            stopRecording();
                        }
                        //取消线程
                        ThreadPoolManager.getInstance().cancelAll();
                        break;
                }
                // Consumes all events for this button so none fall through to the views behind it.
                return true;
            }
        });
    }

    /**
     * 打开相册进行图片选择
     */
    private void openPhotoPicker() {
        // Opens the picker with request code 188, which onActivityResult handles by replacing
        // selectList with the returned list. Passing selectList to selectionMedia marks the
        // current photos as chosen, including the ones rebuilt from saved URLs in showSkillDetail.
        PictureSelector.create(this)
                //打开相册
                .openGallery(PictureMimeType.ofImage())
                //设置主题样式
                .theme(R.style.picture_default_style)
                //设置最大照片数
                .maxSelectNum(9)
                //设置最小照片选择数
                .minSelectNum(1)
                //每行显示个数
                .imageSpanCount(5)
                //选择模式
                .selectionMode(2)
                //是否可预览图片
                .previewImage(true)
                //是否可预览视频
                .previewVideo(false)
                //是否可预览音频
                .enablePreviewAudio(false)
                //清晰度
                .compressGrade(4)
                //是否显示拍照按钮
                .isCamera(true)
                //是否可裁剪
                .enableCrop(false)
                //是否可压缩
                .compress(true)
                //压缩模式
                .compressMode(2)
                //加载图片宽高
                .glideOverride(160, 160)
                //长宽比例比
                .withAspectRatio(16, 9)
                //隐藏底下控件
                .hideBottomControls(true)
                //是否显示gif
                .isGif(true)
                //自由裁剪
                .freeStyleCropEnabled(true)
                //圆形裁剪
                .circleDimmedLayer(false)
                //是否显示裁剪框
                .showCropFrame(false)
                //是否显示裁剪网格
                .showCropGrid(false)
                //点击声音
                .openClickSound(true)
                //已选择的图片
                .selectionMedia(selectList)
                //预览彩蛋
                .previewEggs(true)
                .forResult(188);
    }

    // 停止录音
    @TargetApi(24)
    private void stopRecording() {
        //录音停止
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, as
            // with a very short press; catching it lets release and the UI cleanup below still
            // run.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mediaRecorder.release();
        // Nulling marks the recording as finished, so a later ACTION_UP or timer callback does not
        // stop it a second time.
        mediaRecorder = null;
        // 录音动画停止
        animationDrawable.stop();
        // 弹窗消失
        popupWindow.dismiss();
        // Press length by wall clock; under 1000 ms the file is deleted and the record button
        // stays on screen.
        long time = System.currentTimeMillis() - startTime;
        //录制时间有效性判断
        if (time < 1000) {
            ToastUtils.show("录制时间太短");
            new File(recordPath).delete();
            return;
        } else {
            try {
                // The file is prepared asynchronously, and the playback controls appear only once
                // onPrepared confirms the audio is longer than a second.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(recordPath);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // A second check on the decoded length, since a press just over a second
                        // can still yield less audio; e.g. a 1.2 s press that produced 0.8 s of
                        // audio is rejected and its file deleted.
                        if (mediaPlayer.getDuration() > 1000) {
                            int duration = mediaPlayer.getDuration() / 1000;
                            tvRecordingDuration.setText("00:00:" + (duration < 10 ? "0" + duration : duration) + "''");
                            //显示播放录音控件,隐藏录音控件
                            llPlayRecording.setVisibility(View.VISIBLE);
                            tvDelete.setVisibility(View.VISIBLE);
                            ivRecording.setVisibility(View.GONE);
                            //恢复滑动
                            setScrollTouchEnabled(false);
                        } else {
                            ToastUtils.show("录制时间太短");
                            new File(recordPath).delete();
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 显示录音动画
    private void showRecordingPopup() {

        // The popup's image holds the recording frame animation, which the caller starts right
        // after this returns.
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_imageview, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        imageView.setImageResource(R.drawable.recording_animation);
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        // Passing true makes the popup focusable, so it takes input while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 获取主页面中控件
        View v2 = LayoutInflater.from(this).inflate(R.layout.activity_skill_attestation, null);
        // Shown at the top of the screen with a 150-pixel vertical offset.
        popupWindow.showAtLocation(v2, Gravity.TOP, 0, 150);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 提交技能参数
     */
    private void submitSkillParams() {
        // Builds one PostedSkillParameterBean per attribute, in techAttrList order, taking each
        // value from its store: etMoney for type "6", photoUrl for "3", voiceUrl for "4", and the
        // maps keyed by attrDetailId for "0", "1", "2" and "7". Other types add nothing. A map
        // with no entry gives null for that attribute. Beans are appended to
        // postedSkillParameterBeanList, the field validateAndSubmit clears when a check fails.
        if (resultBean != null && resultBean.getTechAttrList().size() > 0) {
            List<PostedSkillBean.ResultBean.TechAttrListBean> techAttrList = resultBean.getTechAttrList();
            for (int i = 0; i < techAttrList.size(); i++) {
                // Each attribute's type must be non-null, since equals is called on it; the same
                // holds for every type test in this class.
                if (techAttrList.get(i).getAttrType().equals("6")) {
                    //价格 加入集合
                    PostedSkillParameterBean bean = new PostedSkillParameterBean();
                    bean.setTechAttrId(techAttrList.get(i).getTechAttrId());
                    bean.setTechAttrType(techAttrList.get(i).getAttrType());
                    bean.setUnit(techAttrList.get(i).getUnit());
                    bean.setTechAttrName(techAttrList.get(i).getAttrName());
                    bean.setTechAttrVal(etMoney.getText().toString());
                    postedSkillParameterBeanList.add(bean);
                } else if (techAttrList.get(i).getAttrType().equals("7")) {
                    //长文本参数
                    PostedSkillParameterBean bean = new PostedSkillParameterBean();
                    bean.setTechAttrId(techAttrList.get(i).getTechAttrId());
                    bean.setTechAttrType(techAttrList.get(i).getAttrType());
                    bean.setUnit(techAttrList.get(i).getUnit());
                    bean.setTechAttrName(techAttrList.get(i).getAttrName());
                    bean.setTechAttrVal(longTextParameter.get(techAttrList.get(i).getAttrDetailId()));
                    postedSkillParameterBeanList.add(bean);
                } else if (techAttrList.get(i).getAttrType().equals("1")) {
                    //单选参数
                    PostedSkillParameterBean bean = new PostedSkillParameterBean();
                    bean.setTechAttrId(techAttrList.get(i).getTechAttrId());
                    bean.setTechAttrType(techAttrList.get(i).getAttrType());
                    bean.setUnit(techAttrList.get(i).getUnit());
                    bean.setTechAttrName(techAttrList.get(i).getAttrName());
                    String attrDetailId = techAttrList.get(i).getAttrDetailId();
                    bean.setTechAttrVal(oneSelectParameter.get(attrDetailId));
                    postedSkillParameterBeanList.add(bean);
                } else if (techAttrList.get(i).getAttrType().equals("2")) {
                    //多选参数
                    PostedSkillParameterBean bean = new PostedSkillParameterBean();
                    bean.setTechAttrId(techAttrList.get(i).getTechAttrId());
                    bean.setTechAttrType(techAttrList.get(i).getAttrType());
                    bean.setUnit(techAttrList.get(i).getUnit());
                    bean.setTechAttrName(techAttrList.get(i).getAttrName());
                    String attrDetailId = techAttrList.get(i).getAttrDetailId();
                    bean.setTechAttrVal(moreSelectParameter.get(attrDetailId));
                    postedSkillParameterBeanList.add(bean);
                } else if (techAttrList.get(i).getAttrType().equals("3")) {
                    //技能照片参数
                    PostedSkillParameterBean bean = new PostedSkillParameterBean();
                    bean.setTechAttrId(techAttrList.get(i).getTechAttrId());
                    bean.setTechAttrType(techAttrList.get(i).getAttrType());
                    bean.setUnit(techAttrList.get(i).getUnit());
                    bean.setTechAttrName(techAttrList.get(i).getAttrName());
                    bean.setTechAttrVal(photoUrl);
                    postedSkillParameterBeanList.add(bean);
                } else if (techAttrList.get(i).getAttrType().equals("4")) {
                    //语音描述
                    PostedSkillParameterBean bean = new PostedSkillParameterBean();
                    bean.setTechAttrId(techAttrList.get(i).getTechAttrId());
                    bean.setTechAttrType(techAttrList.get(i).getAttrType());
                    bean.setUnit(techAttrList.get(i).getUnit());
                    bean.setTechAttrName(techAttrList.get(i).getAttrName());
                    bean.setTechAttrVal(voiceUrl);
                    postedSkillParameterBeanList.add(bean);
                } else if (techAttrList.get(i).getAttrType().equals("0")) {
                    //短文本参数
                    PostedSkillParameterBean bean = new PostedSkillParameterBean();
                    bean.setTechAttrId(techAttrList.get(i).getTechAttrId());
                    bean.setTechAttrType(techAttrList.get(i).getAttrType());
                    bean.setUnit(techAttrList.get(i).getUnit());
                    bean.setTechAttrName(techAttrList.get(i).getAttrName());
                    bean.setTechAttrVal(shortTextParameter.get(techAttrList.get(i).getAttrDetailId()));
                    postedSkillParameterBeanList.add(bean);
                }
            }
        }
        // Runs only from onPhotosUploaded, after both uploads, so photoUrl and voiceUrl already
        // hold the server URLs; success comes back through onSkillPublished.
        presenter.submitSkillAttributes(resultBean.getTechId(), postedSkillParameterBeanList);
    }

    /**
     * 校验数据,判断是否需要上传
     */
    private void validateAndSubmit() {
        // Walks the attributes in order and stops at the first one whose requiredStatus is "1" and
        // whose value is empty, showing a toast with its name; nothing is uploaded then.
        // Attributes with any other requiredStatus pass unchecked.
        if (resultBean != null && resultBean.getTechAttrList().size() > 0) {
            List<PostedSkillBean.ResultBean.TechAttrListBean> techAttrList = resultBean.getTechAttrList();
            for (int i = 0; i < techAttrList.size(); i++) {
                if (techAttrList.get(i).getAttrType().equals("6")) {
                    //价格
                    String requiredStatus = techAttrList.get(i).getRequiredStatus();
                    String s = etMoney.getText().toString();
                    // Price is read straight from etMoney, so whatever is typed there at this
                    // moment counts.
                    if ("1".equals(requiredStatus)) {
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.show("价格不能为空");
                            postedSkillParameterBeanList.clear();
                            return;
                        }
                    }
                } else if (techAttrList.get(i).getAttrType().equals("7")) {
                    //长文本参数
                    String requiredStatus = techAttrList.get(i).getRequiredStatus();
                    String s = longTextParameter.get(techAttrList.get(i).getAttrDetailId());
                    if ("1".equals(requiredStatus)) {
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.show(techAttrList.get(i).getAttrName() + "不能为空");
                            postedSkillParameterBeanList.clear();
                            return;
                        }
                    }
                } else if (techAttrList.get(i).getAttrType().equals("1")) {
                    //单选参数
                    String requiredStatus = techAttrList.get(i).getRequiredStatus();
                    String attrDetailId = techAttrList.get(i).getAttrDetailId();
                    String s = oneSelectParameter.get(attrDetailId);
                    if ("1".equals(requiredStatus)) {
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.show(techAttrList.get(i).getAttrName() + "不能为空");
                            postedSkillParameterBeanList.clear();
                            return;
                        }
                    }
                } else if (techAttrList.get(i).getAttrType().equals("2")) {
                    //多选参数
                    String requiredStatus = techAttrList.get(i).getRequiredStatus();
                    String attrDetailId = techAttrList.get(i).getAttrDetailId();
                    String s = moreSelectParameter.get(attrDetailId);
                    if ("1".equals(requiredStatus)) {
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.show(techAttrList.get(i).getAttrName() + "不能为空");
                            postedSkillParameterBeanList.clear();
                            return;
                        }
                    }
                } else if (techAttrList.get(i).getAttrType().equals("3")) {
                    //技能照片参数
                    String requiredStatus = techAttrList.get(i).getRequiredStatus();
                    //判断是否是必填
                    if ("1".equals(requiredStatus)) {
                        // Photos count as filled when photoUrl holds saved URLs or selectList has
                        // any entry; e.g. a required photo attribute where the user deleted every
                        // saved photo and picked none gives "" and an empty list, and the toast
                        // shows.
                        if (TextUtils.isEmpty(photoUrl) && selectList.size() == 0) {
                            ToastUtils.show(techAttrList.get(i).getAttrName() + "不能为空");
                            postedSkillParameterBeanList.clear();
                            return;
                        }
                    }
                } else if (techAttrList.get(i).getAttrType().equals("4")) {
                    //语音描述
                    String requiredStatus = techAttrList.get(i).getRequiredStatus();
                    if ("1".equals(requiredStatus)) {
                        // A file that does not exist has length 0, so a fresh recordPath with no
                        // recording counts as no local audio; a saved voiceUrl alone is enough to
                        // pass.
                        if (TextUtils.isEmpty(voiceUrl) && new File(recordPath).length() == 0) {
                            ToastUtils.show(techAttrList.get(i).getAttrName() + "不能为空");
                            postedSkillParameterBeanList.clear();
                            return;
                        }
                    }
                } else if (techAttrList.get(i).getAttrType().equals("0")) {
                    //短文本参数
                    String requiredStatus = techAttrList.get(i).getRequiredStatus();
                    String s = shortTextParameter.get(techAttrList.get(i).getAttrDetailId());
                    if ("1".equals(requiredStatus)) {
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.show(techAttrList.get(i).getAttrName() + "不能为空");
                            postedSkillParameterBeanList.clear();
                            return;
                        }
                    }
                }
            }
        }
        // 判断是否录制了声音
        File voiceFile = new File(recordPath);
        // All checks passed: the overlay blocks the form, then the chain starts with the voice
        // upload if the local file has bytes, otherwise directly with the photo upload. Each
        // success callback starts the next step.
        rlProgressBar.setVisibility(View.VISIBLE);
        //判断是否录音
        if (voiceFile.length() != 0) {
            //上传声音文件
            presenter.uploadRecording(voiceFile);
        } else {
            //上传照片
            presenter.uploadImages(selectList);
        }
    }

    // 游览录音
    int countSecond;

    private void startPlaybackCountdown() {
        // Reads the seconds from the "00:00:SS''" label: splitting on ":" gives "00", "00" and
        // "SS''", and splitting the last on "'" leaves "SS"; e.g. "00:00:07''" gives 7. A label in
        // another format makes parseInt throw.
        final String tvRecording = tvRecordingDuration.getText().toString();
        String[] split = tvRecording.split(":");
        countSecond = Integer.parseInt(split[2].split("'")[0]);
        // A plain thread ticks once a second, lowering countSecond and writing it to the label on
        // the UI thread; at zero it restores the text captured above and sets playRecording again
        // so the next tap can play.
        new Thread() {
            @Override
            public void run() {

                if (flag) {
                    while (countSecond > 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        countSecond--;
                        if (SkillAttestationActivity.this != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvRecordingDuration.setText("00:00:" + (countSecond < 10 ? "0" + countSecond : countSecond) + "''");
                                }
                            });
                        }


                    }
                    flag = false;
                }
                if (SkillAttestationActivity.this != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Puts back the full duration captured before the countdown began.
                            tvRecordingDuration.setText(tvRecording);
                            playRecording = true;
                        }
                    });
                }
                flag = true;
                interrupt();
            }

        }.start();
    }

    //按控件大小解码图片并加入列表
    private void addDecodedPhoto() {
        // 获取控件的宽度
        int width = view.getWidth();
        // Needs imagePath and view set. The first decode with inJustDecodeBounds reads only the
        // image size; the ratio is the smaller of the rounded width and height ratios. E.g. a
        // 4000x3000 image in a 200x200 cell gives 20 and 15, so 15; the decoder rounds
        // inSampleSize down to a power of two, here 8.
        int height = view.getHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        //获取图片的宽高
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        int scaleSize = 1; // 默认不压缩
        if (imageWidth > width || imageHeight > height) { // 如果图片的宽度或高度大于控件的，则进行缩放
            int widthScale = Math.round((float) imageWidth / width);
            int heightScale = Math.round((float) imageHeight / height);
            scaleSize = Math.min(widthScale, heightScale); // 选择一个缩放比例，保证图片不变形
        }

        // 使用缩放比例缩放位图
        options.inJustDecodeBounds = false;
        options.inSampleSize = scaleSize;
        BitmapFactory.decodeFile(imagePath, options);
        // The path goes into both lists; both the path and the compress path are set because the
        // delete listener reads getCompressPath to decide whether to edit photoUrl.
        imageList.add(imagePath);
        LocalMedia localMedia = new LocalMedia();
        localMedia.setCompressPath(imagePath);
        localMedia.setPath(imagePath);
        selectList.add(localMedia);
        // Needs photoAlbumAdapter, which exists only when the skill has a photo attribute.
        photoAlbumAdapter.notifyDataSetChanged();
    }

    //通知系统扫描文件
    private void scanMediaFile() {
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the file at imageUri so
        // it appears in the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * 录制定时器
     */
    private void startRecordTimeout() {
        // Runs on the ThreadPoolManager pool and counts one per second while recordStopped stays
        // false, returning at once when it turns true. The loop runs while recordTime is at most
        // 60, so it sleeps 61 times: 0 becomes 1 after the first pass and 61 after the last. If
        // still recording then, the UI thread stops the recorder with a toast.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                if (isAlive) {
                    while (recordTime <= 60) {
                        if (recordStopped) {
                            return;
                        }
                        recordTime++;
                        DebugLog.logMessage(Thread.currentThread().getName() + "==" + recordTime);
                        try {
                            //停留一秒
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (SkillAttestationActivity.this != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When the finger was already lifted the recorder is null and
                                // nothing happens; after this stop, a later ACTION_UP also finds
                                // it null and skips.
                                if (mediaRecorder != null) {
                                    ToastUtils.show("最长只能录制60秒时间");
                                    stopRecording();
                                }
                            }
                        });
                    }
                    isAlive = false;
                }
                // Cleared so a timer started later does not begin from this one's count.
                recordTime = 0;
                isAlive = true;
            }
        });
    }

    /**
     * 技能发布成功
     */
    @Override
    public void onSkillPublished() {
        // Hides the overlay and closes the page once the presenter reports the submit succeeded.
        ToastUtils.show("技能发布成功");
        rlProgressBar.setVisibility(View.GONE);
        finish();
    }

    /**
     * 图片uri地址回调
     */
    @Override
    public void onImageUriReceived(Uri uri) {
        // Stores the URI for the request-code-1 result and scanMediaFile; getPath gives a
        // filesystem path only for a file URI.
        imageUri = uri;
        imagePath = uri.getPath();
    }

    /**
     * 图片上传成功回调
     */
    @Override
    public void onPhotosUploaded(JSONArray photos) {
        // Runs on the UI thread, as this callback may arrive on another thread. Each returned URL
        // is appended to photoUrl separated by commas, with a comma first when URLs are already
        // present; e.g. "a.jpg" plus ["b.jpg","c.jpg"] gives "a.jpg,b.jpg,c.jpg".
        // submitSkillParams runs next even when photos is null.
        SkillAttestationActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("图片上传成功");
                // 拼接photoUrl
                if (photos != null) {
                    if (!TextUtils.isEmpty(photoUrl)) {
                        photoUrl += ",";
                    }
                    for (int i = 0; i < photos.size(); i++) {
                        if (i == photos.size() - 1) {
                            photoUrl += photos.get(i).toString();
                        } else {
                            photoUrl += photos.get(i).toString() + ",";
                        }
                    }
                }
                //提交技能参数
                submitSkillParams();
            }
        });
    }

    /**
     * 录音上传成功回调
     */
    @Override
    public void onVoiceUploaded(JSONArray voices) {
        SkillAttestationActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("录音上传成功");
                // Only the first returned URL is kept, so the array must hold at least one; the
                // chain then moves on to the photo upload.
                voiceUrl = voices.get(0).toString();
                //继续上传照片
                presenter.uploadImages(selectList);
            }
        });
    }

    /**
     * 技能详情回调
     */
    @Override
    public void showSkillDetail(PostedSkillBean.ResultBean resultBean) {
        // Stores the detail for validation and submit, then builds the input for each attribute by
        // type. Values already saved for the user (memberAttrDetailValue) prefill both the view
        // and the value stores, so fields left untouched still submit their saved value.
        SkillAttestationActivity.this.resultBean = resultBean;
        //设置技能名称
        tvSkillName.setText(resultBean.getTechName());
        //解析集合
        List<PostedSkillBean.ResultBean.TechAttrListBean> techAttrList = resultBean.getTechAttrList();
        //遍历集合
        for (int j = 0; j < techAttrList.size(); j++) {
            // Type "0": an inflated short-text block per attribute, added to llShorttext in list
            // order.
            if (techAttrList.get(j).getAttrType().equals("0")) {
                //动态布局 短文本
                View view = LayoutInflater.from(this).inflate(R.layout.skill_attestation_shorttext, null);
                TextView tvShorttextTitle = (TextView) view.findViewById(R.id.tv_shorttext_title);
                EditText etShorttextContent = (EditText) view.findViewById(R.id.et_shorttext_content);
                // Required attributes ("1") get the "(必填)" suffix in their title; the other
                // branches do the same with their own suffixes.
                tvShorttextTitle.setText(techAttrList.get(j).getAttrName() + ("1".equals(techAttrList.get(j).getRequiredStatus()) ? "(必填)" : ""));
                String attrDetailId = techAttrList.get(j).getAttrDetailId();
                //已有填写值则回显，否则显示提示
                if (techAttrList.get(j).getMemberAttrDetailValue() != null && !"".equals(techAttrList.get(j).getMemberAttrDetailValue())) {
                    etShorttextContent.setText(techAttrList.get(j).getMemberAttrDetailValue());
                    shortTextParameter.put(attrDetailId, techAttrList.get(j).getMemberAttrDetailValue());
                } else {
                    etShorttextContent.setHint(techAttrList.get(j).getDefaultText());
                }
                llShorttext.addView(view);
                //编辑框监听
                etShorttextContent.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    // Every edit overwrites the entry for this attribute, so clearing the field
                    // stores "", which validation treats as empty.
                    @Override
                    public void afterTextChanged(Editable s) {
                        // 将短文本加入集合
                        shortTextParameter.put(attrDetailId, s.toString());
                    }
                });
            } else if (techAttrList.get(j).getAttrType().equals("6")) {
                //价格
                tvPriceTitle.setText(techAttrList.get(j).getAttrName() + ("1".equals(techAttrList.get(j).getRequiredStatus()) ? "(必填)" : ""));
                //已有填写值则回显
                if (techAttrList.get(j).getMemberAttrDetailValue() != null && !"".equals(techAttrList.get(j).getMemberAttrDetailValue())) {
                    // Type "6" uses the fixed price field; its value is never put in a map and is
                    // read from etMoney at submit.
                    etMoney.setText(techAttrList.get(j).getMemberAttrDetailValue());
                }
                tvUnit.setText(techAttrList.get(j).getUnit());
            } else if (techAttrList.get(j).getAttrType().equals("7")) {
                //动态布局 长文本
                View view = LayoutInflater.from(this).inflate(R.layout.skill_attestation_longtext, null);
                TextView tvShorttextTitle = (TextView) view.findViewById(R.id.tv_longtext_title);
                EditText etLongtextContent = (EditText) view.findViewById(R.id.et_longtext_content);
                tvShorttextTitle.setText(techAttrList.get(j).getAttrName() + ("1".equals(techAttrList.get(j).getRequiredStatus()) ? "(必填)" : ""));
                String attrDetailId = techAttrList.get(j).getAttrDetailId();
                //已有填写值则回显，否则显示提示
                if (techAttrList.get(j).getMemberAttrDetailValue() != null && !"".equals(techAttrList.get(j).getMemberAttrDetailValue())) {
                    etLongtextContent.setText(techAttrList.get(j).getMemberAttrDetailValue());
                    longTextParameter.put(attrDetailId, techAttrList.get(j).getMemberAttrDetailValue());
                } else {
                    etLongtextContent.setHint(techAttrList.get(j).getDefaultText());
                }
                llLongtext.addView(view);
                //编辑监听
                etLongtextContent.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // The text and start are recorded only for user edits, not for the restore
                        // done below, so emojiBeforeStr stays the text from before the emoji.
                        if (!isEmojiChange) {
                            emojiEdIndex = start;
                            emojiBeforeStr = s.toString();
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!isEmojiChange) {
                            // count is the number of characters inserted; a single char cannot
                            // hold a surrogate pair, so only inserts of two or more are checked.
                            if (count >= 2) {//表情符号的字符长度最小为2
                                // emojiEdIndex is the change start recorded before the change. The
                                // inserted text is taken from that point for count chars.
                                CharSequence input = s.subSequence(emojiEdIndex, emojiEdIndex + count);
                                // The flag is set before setText because setText calls these
                                // callbacks again; that nested onTextChanged then just clears the
                                // flag instead of checking.
                                if (containsEmoji(input.toString())) {
                                    isEmojiChange = true;
                                    ToastUtils.show("不支持输入Emoji表情符号");
                                    // 是表情符号就将文本还原为输入表情符号之前的内容
                                    etLongtextContent.setText(emojiBeforeStr);
                                    CharSequence text = etLongtextContent.getText();
                                    // Moves the cursor to the end, since setText leaves it at the
                                    // start.
                                    if (text instanceof Spannable) {
                                        Spannable spanText = (Spannable) text;
                                        Selection.setSelection(spanText, text.length());
                                    }

                                }
                            }
                        } else {
                            isEmojiChange = false;
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        //加入集合
                        longTextParameter.put(attrDetailId, editable.toString());
                    }

                    /**
                     * 检测是否有emoji表情
                     */
                    public boolean containsEmoji(String source) {
                        // Returns true if any char falls outside the ranges in isEmojiCharacter. A
                        // Java char is 16 bits, so the last range never matches; characters stored
                        // as surrogate pairs arrive as halves in 0xD800 to 0xDFFF, which no range
                        // covers, so every such character counts as emoji.
                        int len = source.length();
                        for (int i = 0; i < len; i++) {
                            char codePoint = source.charAt(i);
                            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                                return true;
                            }
                        }
                        return false;
                    }

                    /**
                     * 判断字符是否为普通（非Emoji）字符
                     *
                     * @param codePoint 比较的单个字符
                     */
                    private boolean isEmojiCharacter(char codePoint) {
                        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                                && (codePoint <= 0x10FFFF));
                    }
                });

            } else if (techAttrList.get(j).getAttrType().equals("1")) {
                //动态布局 一行多个 单选
                llOneSelect.setVisibility(View.VISIBLE);
                // Type "1": a single-choice grid; llOneSelect becomes visible only when at least
                // one such attribute exists.
                View view = LayoutInflater.from(this).inflate(R.layout.skill_attestation_oneselect, null);
                TextView tvOneSelectTitle = (TextView) view.findViewById(R.id.tv_one_select_title);
                MyGridView oneGv = (MyGridView) view.findViewById(R.id.gv_one_select);
                tvOneSelectTitle.setText(techAttrList.get(j).getAttrName() + ("1".equals(techAttrList.get(j).getRequiredStatus()) ? "(单选必填)" : "(单选)"));
                //已有选择值则记录
                final String memberAttrDetailValue = techAttrList.get(j).getMemberAttrDetailValue();
                final String attrDetailId = techAttrList.get(j).getAttrDetailId();
                // A saved choice is stored as the current value and passed to the adapter to mark
                // the chosen cell.
                if (memberAttrDetailValue != null) {
                    oneSelectParameter.put(attrDetailId, memberAttrDetailValue);
                }
                oneGv.setAdapter(new OneSelectAdapter(SkillAttestationActivity.this, techAttrList.get(j).getTechAttrDetailList(), memberAttrDetailValue));
                llOneSelect.addView(view);
                // Same list the adapter shows, so a grid position indexes the tapped option.
                final List<PostedSkillBean.ResultBean.TechAttrListBean.TechAttrDetailListBean> data = techAttrList.get(j).getTechAttrDetailList();
                oneGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Repaints each child: the tapped cell in white on the select shape and
                        // all others in black on the default shape. Children are fetched by
                        // adapter position, which works while every cell is a laid-out child.
                        for (int i = oneGv.getCount() - 1; i >= 0; i--) {
                            if (i == position) {
                                LinearLayout item2 = (LinearLayout) oneGv.getChildAt(i);
                                TextView text = (TextView) item2.getChildAt(0);
                                text.setTextColor(getResources().getColor(R.color.white));
                                text.setBackgroundResource(R.drawable.mine_account_select_shape);
                            } else {
                                LinearLayout item = (LinearLayout) oneGv.getChildAt(i);
                                TextView text = (TextView) item.getChildAt(0);
                                text.setTextColor(getResources().getColor(R.color.black));
                                text.setBackgroundResource(R.drawable.mine_account_default_shape);
                            }
                        }
                        //加入集合
                        oneSelectParameter.put(attrDetailId, data.get(position).getTechAttrDetailId());
                    }
                });
            } else if (techAttrList.get(j).getAttrType().equals("2")) {
                //动态布局 一行多个 多选
                llMoreSelect.setVisibility(View.VISIBLE);
                // Type "2": a multi-choice grid; llMoreSelect becomes visible only when such an
                // attribute exists.
                View view = LayoutInflater.from(this).inflate(R.layout.skill_attestation_moreselect, null);
                TextView tvMoreSelectTitle = (TextView) view.findViewById(R.id.tv_more_select_title);
                MyGridView moreGv = (MyGridView) view.findViewById(R.id.gv_more_select);
                tvMoreSelectTitle.setText(techAttrList.get(j).getAttrName() + ("1".equals(techAttrList.get(j).getRequiredStatus()) ? "(多选必填)" : "(多选)"));
                //已有选择值则记录
                String memberAttrDetailValue = techAttrList.get(j).getMemberAttrDetailValue();
                final String attrDetailId = techAttrList.get(j).getAttrDetailId();
                String[] memberAttr = null;
                if (memberAttrDetailValue != null) {
                    // The saved comma-separated ids are split so the adapter can mark each chosen
                    // cell, and the whole string is stored as the current value.
                    memberAttr = memberAttrDetailValue.split(",");
                    //加入到最终提交的id集合中
                    moreSelectParameter.put(attrDetailId, memberAttrDetailValue);
                }
                moreGv.setAdapter(new MoreSelectAdapter(SkillAttestationActivity.this, techAttrList.get(j).getTechAttrDetailList(), memberAttr));
                llMoreSelect.addView(view);
                final List<PostedSkillBean.ResultBean.TechAttrListBean.TechAttrDetailListBean> data = techAttrList.get(j).getTechAttrDetailList();
                moreGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // stringIds starts from the selection restored into moreSelectParameter above,
                    // so a tap adds to or removes from it.
                    String stringIds = memberAttrDetailValue != null ? memberAttrDetailValue : "";

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Selection state is read from the text colour: white means selected, so a
                        // tap toggles it.
                        LinearLayout item = (LinearLayout) view;
                        TextView text = (TextView) item.getChildAt(0);
                        if (text.getCurrentTextColor() == getResources().getColor(R.color.white)) {
                            text.setTextColor(getResources().getColor(R.color.black));
                            text.setBackgroundResource(R.drawable.hot_search_default_shape);
                            // Selected ids are kept as a comma-terminated list such as "3,5,".
                            // Deselecting removes that id from the list; for example, removing 3
                            // leaves "5,".
                            String replace = removeFromList(stringIds, data.get(position).getTechAttrDetailId());
                            stringIds = replace.isEmpty() ? replace : replace + ",";
                        } else {
                            text.setTextColor(getResources().getColor(R.color.white));
                            text.setBackgroundResource(R.drawable.hot_search_select_shape);
                            // Appends the id with a trailing comma; e.g. "" becomes "3," and then
                            // "3,5,".
                            stringIds += data.get(position).getTechAttrDetailId() + ",";
                        }
                        //加入到最终提交的id集合中
                        moreSelectParameter.put(attrDetailId, stringIds);
                    }
                });
            } else if (techAttrList.get(j).getAttrType().equals("3")) {
                //动态布局 技能图片布局
                tvSkillPhoto.setText(techAttrList.get(j).getAttrName() + ("1".equals(techAttrList.get(j).getRequiredStatus()) ? "(必填)" : ""));
                //已有照片则回显
                String memberAttrDetailValue = techAttrList.get(j).getMemberAttrDetailValue();
                // Type "3": saved photo URLs, comma-separated, become photoUrl and one LocalMedia
                // each in selectList, so they show in the grid next to new picks.
                if (!TextUtils.isEmpty(memberAttrDetailValue)) {
                    photoUrl = memberAttrDetailValue;
                    String[] split = memberAttrDetailValue.split(",");
                    for (int i = 0; i < split.length; i++) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setCompressPath(split[i]);
                        localMedia.setPath(split[i]);
                        selectList.add(localMedia);
                    }
                }
                //给相册初始化适配器
                photoAlbumAdapter = new PhotoAlbumAdapter(SkillAttestationActivity.this, selectList);
                photoAlbumAdapter.setOnPhotoDeleteListener(new PhotoAlbumAdapter.OnPhotoDeleteListener() {
                    @Override
                    public void onPhotoDelete(View view, int position) {
                        // Paths containing the package name are treated as local picks. Other
                        // paths are taken for URLs that were already uploaded, so their entry is
                        // removed from photoUrl (none for a local photo from request codes 1
                        // and 2 outside the app's folders).
                        if (!selectList.get(position).getCompressPath().contains("com.norbevik.norbevik")) {
                            DebugLog.logMessage(selectList.get(position).getCompressPath());
                            DebugLog.logMessage(photoUrl);
                            // Removes this photo's URL from photoUrl so it is not submitted again.
                            String replace = removeFromList(photoUrl, selectList.get(position).getCompressPath());
                            photoUrl = replace;
                            DebugLog.logMessage(photoUrl);
                        }
                        // The entry leaves selectList either way, so it is neither uploaded nor
                        // shown.
                        selectList.remove(position);
                        photoAlbumAdapter.notifyDataSetChanged();
                    }
                });
                // The grid shows selectList through this adapter, and later changes to the list
                // appear after notifyDataSetChanged.
                gvPhotoAlbum.setAdapter(photoAlbumAdapter);
            } else if (techAttrList.get(j).getAttrType().equals("4")) {
                //动态布局 语音描述
                tvVoiceDescribe.setText(techAttrList.get(j).getAttrName() + ("1".equals(techAttrList.get(j).getRequiredStatus()) ? "(必填)" : ""));
                //已有录音则回显
                String memberAttrDetailValue = techAttrList.get(j).getMemberAttrDetailValue();
                // Type "4": a saved recording fills voiceUrl and swaps the record button for the
                // playback and delete controls.
                if (!TextUtils.isEmpty(memberAttrDetailValue)) {
                    //将语音描述的id加入最终提交参数列表
                    voiceUrl = memberAttrDetailValue;
                    ivRecording.setVisibility(View.GONE);
                    llPlayRecording.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                    //初始化媒体播放器
                    try {
                        mediaPlayer = new MediaPlayer();
                        // The player points at the saved file by putting a fixed base address
                        // before the stored value and prepares it asynchronously; setListeners
                        // adds the listener that shows its duration.
                        mediaPlayer.setDataSource("http://media.example/" + memberAttrDetailValue);
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The dialog goes away and the listeners are wired only after every attribute is built, so
        // the grid and record button do nothing before the detail arrives.
        gifLoadingDialog.dismiss();
        setListeners();
    }

    //上传失败
    @Override
    public void onUploadFailed(String message) {
        // Hides the overlay on the UI thread so the user can submit again; the toast puts the
        // given message before "上传失败".
        SkillAttestationActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(message + "上传失败");
                rlProgressBar.setVisibility(View.GONE);
            }
        });
    }

    // 滑动事件，true 时屏蔽滑动
    public void setScrollTouchEnabled(final boolean flag) {
        // Each call replaces the previous listener, so the last call wins; the boolean is returned
        // from onTouch, and a consumed touch never reaches the ScrollView's own scrolling.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return flag;
            }
        });
    }

    /**
     * 获取外部储存目录
     * 不存在创建,并返回
     * 失败返回内部储存目录
     */
    public File getStorageDir(String dirName) {

        // Uses a folder named dirName on external storage when it is mounted; if it is not
        // mounted, or the folder is missing and mkdirs fails, the app's cache directory is used.
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //获取外部储存目录
            dir = new File(Environment.getExternalStorageDirectory(), dirName);
        }
        //没获取到外部储存返回内部储存和没创建成功
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            //获取内部储存
            dir = getCacheDir();
        }
        return dir;

    }

    //创建录音文件
    public File createRecordFile() {

        // The name carries the time down to the second, in the form MP3_yyyyMMdd_HHmmss.mp3; two
        // calls in the same second give the same path. Only the path is made, and the file appears
        // once the recorder writes to it.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "MP3_" + timeStamp;
        File storageDir = getStorageDir("recording");
        File voiceFile = new File(storageDir.getPath(), imageFileName + ".mp3");
        return voiceFile;
    }

    @Override
    public void onEmptyCallback() {

    }

    @Override
    public int getLayout() {
        // Layout the base activity inflates for this page.
        return R.layout.activity_skill_attestation;
    }

    @Override
    public void initView() {
        //初始化数据
        skillId = getIntent().getStringExtra("skillId");
        status = getIntent().getStringExtra("status");
        // Title bar shows the back icon and the page title in black.
        commonTitleView.setLeftImageViewGone(View.VISIBLE);
        commonTitleView.setMiddleText("发布技能");
        commonTitleView.setMiddleTextColor(getResources().getColor(R.color.black));
        //设置presenter
        presenter = new SkillAttestationPresenter(this);
        //加载框
        gifLoadingDialog = new com.roger.gifloadinglibrary.GifLoadingView();
        gifLoadingDialog.setImageResource(R.mipmap.num77);
        // Shown until showSkillDetail dismisses it; the presenter must be created before
        // loadSkillAndRecordPath, which calls it.
        gifLoadingDialog.show(getFragmentManager(), "");
        //加载技能详情界面和生成录音路径
        loadSkillAndRecordPath();
        initEmpty();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 188 is the picker: the returned list replaces selectList, which already held the
        // chosen entries since they were passed in as the current selection.
        if (188 == requestCode) {
            // 图片、视频、音频选择结果回调
            if (PictureSelector.obtainMultipleResult(data) != null) {
                selectList.clear();
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                photoAlbumAdapter.notifyDataSetChanged();
            }
        } else {
            // Request 2 returns a content URI; its DATA column is queried for a filesystem path.
            if (requestCode == 2) {
                if (data != null) {
                    imageUri = data.getData();

                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                    String imagePath2 = null;
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (cursor.moveToFirst() && columnIndex >= 0) {
                            imagePath2 = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }

                    // A pick with no file path, such as one from a document provider, is left out.
                    if (imagePath2 != null) {
                        imagePath = imagePath2;
                        File file = new File(imagePath);
                        // An empty file is deleted instead of being added to the grid.
                        if (file.length() > 0) {
                            addDecodedPhoto();
                            scanMediaFile();
                        } else {
                            file.delete();
                        }
                    }
                }

            } else if (requestCode == 1) {
                // Request 1 queries the DATA column of imageUri, which must have been set before
                // the capture started.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imagePath3 = cursor.getString(columnIndex);
                cursor.close();
                imagePath = imagePath3;
                File file = new File(imagePath);
                if (file.length() > 0) {
                    addDecodedPhoto();
                    scanMediaFile();
                } else {
                    file.delete();
                }
            }
            // Only results other than 188 are passed on to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player, local or remote, when the page is destroyed.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Each request code is checked on its own and only the first permission and result are read:
     * 10000 with storage opens the gallery, 1000 with audio goes on to request storage, and 101
     * with camera or 100 with storage go on to the camera permission check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //申请sd卡写入权限
        if (requestCode == 10000) {
            if (permissions.length != 0 && grantResults.length != 0
                    && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 打开相册
                presenter.openGallery();
            }
        }
        if (requestCode == 1001) {
            if (permissions.length != 0 && grantResults.length != 0
                    && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
        //申请录音权限
        if (requestCode == 1000) {
            if (permissions.length != 0 && grantResults.length != 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && permissions[0].equals(Manifest.permission.RECORD_AUDIO)) {
                presenter.requestStoragePermission();
            }
        }
        //申请相机权限
        if (requestCode == 101) {
            if (permissions.length != 0 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && permissions[0].equals(Manifest.permission.CAMERA)) {
                presenter.checkCameraPermission();
            }
        }
        // 申请存储权限
        if (requestCode == 100) {
            if (permissions.length != 0 && grantResults.length != 0
                    && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.checkCameraPermission();
            }
        }
    }

    //点击事情控制类
    @OnClick({R.id.bt_submit, R.id.ll_play_recording, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Button ids come from the OnClick annotation above: submit, play and delete.
        switch (view.getId()) {
            case R.id.bt_submit:
                validateAndSubmit();
                break;
            case R.id.ll_play_recording:
                // playRecording blocks a second start while the countdown runs; the countdown sets
                // it again when it ends.
                if (playRecording) {
                    playRecording = false;
                    // Needs a prepared player, so the play control works only once a recording or
                    // saved file has been loaded.
                    mediaPlayer.start();
                    startPlaybackCountdown();
                }
                break;
            case R.id.tv_delete:
                // 删除 录音文件清空
                if ("amend".equals(status)) {
                    recordPath = createRecordFile().getPath();
                    voiceUrl = "";
                    llPlayRecording.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.GONE);
                    ivRecording.setVisibility(View.VISIBLE);
                } else {
                    // Otherwise a local file is deleted and replaced by a fresh path; with no
                    // local file, only a saved voiceUrl is cleared, and if neither exists the
                    // controls stay as they are.
                    File file = new File(recordPath);
                    // 有录下的本地录音文件
                    if (file.exists()) {
                        file.delete();
                        // A new path means validateAndSubmit sees length 0 until the next
                        // recording is made.
                        recordPath = createRecordFile().getPath();
                        llPlayRecording.setVisibility(View.GONE);
                        tvDelete.setVisibility(View.GONE);
                        ivRecording.setVisibility(View.VISIBLE);
                    } // 没有录下的本地文件 判断是否是修改页面有已经录制的音频
                    else if (!TextUtils.isEmpty(voiceUrl)) {
                        voiceUrl = "";
                        llPlayRecording.setVisibility(View.GONE);
                        tvDelete.setVisibility(View.GONE);
                        ivRecording.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
