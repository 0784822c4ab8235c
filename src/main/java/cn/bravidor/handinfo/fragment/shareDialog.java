/*
 * Shows a bottom sheet with link, image and cancel choices for sharing a News item, and turns the
 * item into a PNG image for image sharing. customBottomDialog, or hidendialog without the sheet,
 * stores context, presenter and news in fields that creatImg reads, so one of them has to run
 * first. creatImg checks write-storage permission, fills the share_pic layout with the summary and
 * a formatted date, and draws it into a bitmap. It saves the bitmap through saveMyBitmap and
 * passes news, bitmap and file path to the presenter's showShareimage.
 */
package cn.bravidor.handinfo.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.fragment.presenter.BasePresenter;
import cn.bravidor.handinfo.tools.DateTools;
import cn.bravidor.handinfo.tools.ScreenSizeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class shareDialog {

    private Context context;
    private Bitmap shareBitmap;
    private BasePresenter basePresenter;
    private  News  news ;

    private void  creatImg(final int type){//type=0 普通分享图,type==1 短信分享图

        // Without permission nothing is drawn: getPermission only raises the request, so the user
        // has to pick image sharing again after granting it.
        if (getPermission()){


            LayoutInflater factory = LayoutInflater.from(context);

            //获得view
                 View    inflate = factory.inflate(R.layout.share_pic, null);

            RelativeLayout  rl_ss= (RelativeLayout) inflate.findViewById(R.id.rl_ss);
            TextView   date_txt= (TextView) inflate.findViewById(R.id.date_txt);
            TextView   con_text= (TextView) inflate.findViewById(R.id.con_text);
            LinearLayout  top= (LinearLayout) inflate.findViewById(R.id.top);
            ImageView   fx_name= (ImageView) inflate.findViewById(R.id.fx_name);
            ImageView   fx_bot_img= (ImageView) inflate.findViewById(R.id.fx_bot_img);
            ImageView   dingyue= (ImageView) inflate.findViewById(R.id.dingyue);
        //type=1 短信分享图片的背景图片和下面图片的不同
            if(type==1){
                top.setBackground(context.getResources().getDrawable(R.drawable.topb));
                fx_name.setImageResource(R.drawable.duanxin);
                fx_bot_img.setImageResource(R.drawable.foot);
                dingyue.setImageResource(R.drawable.smsdow);
                con_text.setText(news.getSummary());
            }else{
                con_text.setText(news.getSummary()+"(来源："+news.getNsourse()+")");

            }
            String ndate = news.getNdate();
            // A date with at least two dashes already has a year and is parsed as yyyy-MM-dd
            // HH:mm:ss. Without a year, type 0 expects minutes only and type 1 expects seconds.
            SimpleDateFormat simpleDateFormat = ndate.split("-").length<3?type==0?new    SimpleDateFormat("yyyy-MM-dd HH:mm"):new    SimpleDateFormat("yyyy-MM-dd HH:mm:ss"):new    SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if(type==0) {
                if (ndate.split("-").length < 3) {
                    //表示后台没有给年份  显示当前年份时间
                    Calendar cal = Calendar.getInstance();
                    String year = cal.get(Calendar.YEAR) + "";
                    ndate = year + "-" + ndate;
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                }
            } else if (ndate.split("-").length < 3) {
                ndate = Calendar.getInstance().get(Calendar.YEAR) + "-" + ndate;
            }
            Date date= null;
            try {
                // On ParseException date stays null and date_txt keeps the text from the layout.
                date = simpleDateFormat.parse(ndate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The date is shown without a year, followed by the weekday from
            // DateTools.getWeekOfDate.
            DateFormat    sdf = new SimpleDateFormat("MM月dd日 HH:mm:ss");
            if (date != null) {
                String  week = DateTools.getWeekOfDate(date);
                date_txt.setText(sdf.format(date)+"  "+week);
            }
                //将view转换成bitmap图片
                rl_ss.setDrawingCacheEnabled(true);
                // The view is never attached to a window, so it is measured with UNSPECIFIED to
                // take its natural size and laid out by hand. Without this the drawing cache would
                // have no size to draw.
                int width = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int height = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                rl_ss.measure(width, height);
                rl_ss.layout(0, 0, rl_ss.getMeasuredWidth(), rl_ss.getMeasuredHeight());


                // The bitmap is taken before the drawing cache is switched off on the next line.
                shareBitmap = Bitmap.createBitmap(rl_ss.getDrawingCache());
                rl_ss.setDrawingCacheEnabled(false);


                String loc_file_path = saveMyBitmap("share", shareBitmap);//保存到本地并且返回路径
            basePresenter.showShareimage(news,shareBitmap,loc_file_path );

        }

   }

    /**
     * chatstu 1 hides the image button, and type 1 hides the link button. The stored fields are
     * read later by the click listeners and by creatImg.
     */
    public  void customBottomDialog(Context context, int chatstu, BasePresenter basePresenter,  News news,int type){
        this.context=context;
        this.basePresenter=basePresenter;
        this.news=news;
        final Dialog bottomDialog = new Dialog(this.context, R.style.NormalDialogStyle);
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_bottom, null);
        Button  fx_url= (Button) contentView.findViewById(R.id.fx_url);
        Button  fx_img= (Button) contentView.findViewById(R.id.fx_img);
        Button  fx_qx= (Button) contentView.findViewById(R.id.fx_qx);
        if(chatstu==1){
            fx_img.setVisibility(View.GONE);
        }else{
            fx_img.setVisibility(View.VISIBLE);

        }

        if(type==1){
            fx_url.setVisibility(View.GONE);
        }else{
            fx_url.setVisibility(View.VISIBLE);

        }
        bottomDialog.setContentView(contentView);

        //设置点击外界可消失
        bottomDialog.setCanceledOnTouchOutside(true);
        //设置最低高度
        contentView.setMinimumHeight((int) (ScreenSizeUtils.getInstance(this.context).getScreenHeight() * 0.15f));
        //获取窗口进行一些设置
        Window dialogWindow = bottomDialog.getWindow();
        //获取窗口的属性
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The window spans the full screen width, sits at the bottom and wraps its height, with a
        // minimum of 15% of the screen height set on the content.
        layoutParams.width = (int) (ScreenSizeUtils.getInstance(this.context).getScreenWidth() * 1.0f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
        fx_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择分享的链接

                shareDialog.this.basePresenter.showShare(shareDialog.this.news);
            }
        });

        fx_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                //分享一张图片

                shareDialog.this.creatImg(type);
                // The sheet is closed after the image is handed to the presenter; the link button
                // leaves it open.
                bottomDialog.dismiss();

            }
        });
        fx_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        //显示对话框，弹出
        bottomDialog.show();

    }

    /**
     * Returns true below Android M or when the permission is already granted. Otherwise it
     * requests the permission with request code 8 and returns false, and the answer goes to the
     * activity's permission callback. context must be an Activity for the cast.
     */
    public  boolean getPermission(){
        boolean bfwrite=true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            bfwrite=false;
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},8);
        }
        return  bfwrite;
    }

    //分享
    public void hidendialog(Context context, BasePresenter basePresenter,  News news,int type) {

        // Same setup as customBottomDialog, but it goes straight to creating the share image
        // without showing a sheet.
        this.context=context;
        this.basePresenter=basePresenter;
        this.news=news ;
        creatImg(type);
    }
    public String saveMyBitmap(String bitName, Bitmap mBitmap){
FileOutputStream fOut = null;
        String filePath=null;
        // The path is fixed, so each new image replaces the previous share.png in the app's
        // external files folder.
        filePath=context.getExternalFilesDir(null).getPath()+"/share.png";
        File f=new File(filePath);
        try {
            // A failure to create the file is only logged; the method still goes on to open the
            // stream.
            f.createNewFile();
        } catch (IOException e) {
            Log.d("在保存图片时出错：",e.toString());
        }
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        }
        // PNG is lossless, so the quality value 100 does not change the output.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {

            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return  filePath ;
    }
}
