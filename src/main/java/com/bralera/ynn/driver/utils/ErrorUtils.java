/*
 * Turns the server result codes 0, 300, 400, 500 and 501 into fixed user-facing messages. The
 * instance method shows the message as a long toast and the static method returns it as a string.
 * Both switches list the same codes and texts, so a new code must be added to each.
 */
package com.bralera.ynn.driver.utils;

import android.content.Context;
import android.widget.Toast;

public class ErrorUtils {

    public void showErrorToast(Context context,int code)
    {
        Toast toast = null;
        // An unlisted code leaves toast null, so nothing is shown and there is no fallback
        // message.
        switch (code)
        {
            case 0:
                toast = Toast.makeText(context,"成功",Toast.LENGTH_LONG);
                break;
            case 501:
                toast = Toast.makeText(context,"参数为空",Toast.LENGTH_LONG);
                break;
            case 500:
                toast = Toast.makeText(context,"未知异常，请联系管理员",Toast.LENGTH_LONG);
                break;
            case 400:
                toast = Toast.makeText(context,"token失效，请重新登录",Toast.LENGTH_LONG);
                break;
            case 300:
                toast = Toast.makeText(context,"查找不到对应数据",Toast.LENGTH_LONG);
                break;
        }

        if(null != toast)
        {
            toast.show();
        }
    }

    public static String showErrorString(int code)
    {
        switch (code)
        {
            case 0:
                return "成功";
            case 501:
                return "参数为空";
            case 500:
                return "未知异常，请联系管理员";
            case 400:
                return "token失效，请重新登录";
            case 300:
                return "查找不到对应数据";
        }

        // Any code outside the switch, e.g. 404, returns this fallback text rather than null.
        return "错误码不存在";
    }
}
