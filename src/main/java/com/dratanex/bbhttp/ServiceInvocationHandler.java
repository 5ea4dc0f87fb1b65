/*
 * Backs a proxy for an interface whose methods carry Get, Post or PostJson annotations, turning
 * each call into an unsent NetRequest that holds a NetRequestData built from the method and its
 * arguments. invoke picks the URL and request type from the annotation, buildRequestData maps
 * Param-named arguments to string, file or PNG byte parts or uses the first argument as a JSON
 * body, and resolveTypeArgs takes the generic arguments of the return type for parsing the reply.
 * The caller then sends the request through NetRequest.send.
 */
package com.dratanex.bbhttp;

import android.content.Context;
import android.graphics.Bitmap;

import com.dratanex.bbhttp.NetRequestData.HttpRequestContent;
import com.dratanex.bbhttp.NetRequestData.HttpRequestType;
import com.dratanex.bbhttp.annotation.Get;
import com.dratanex.bbhttp.annotation.Param;
import com.dratanex.bbhttp.annotation.Post;
import com.dratanex.bbhttp.annotation.PostJson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.GenericSignatureFormatError;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.MalformedParameterizedTypeException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServiceInvocationHandler implements InvocationHandler {
    /**
     * url and requestType are kept between calls, so a method with none of the three annotations
     * reuses the values of the previous call, and concurrent calls share them.
     */
    private String url;
    private HttpRequestType requestType;
    private Context context;

    public ServiceInvocationHandler(Context context) {
        this.context = context;
    }

    /**
     * Reports FILE when any argument is a Bitmap or a File; null or no arguments give DEFAULT.
     */
    private HttpRequestContent resolveContent(Object[] objects) {
        if (objects != null) {
            for (Object obj : objects) {
                if (Bitmap.class.isInstance(obj)) {
                    return HttpRequestContent.FILE;
                }
                if (File.class.isInstance(obj)) {
                    return HttpRequestContent.FILE;
                }
            }
            return HttpRequestContent.DEFAULT;
        } else {
            return HttpRequestContent.DEFAULT;
        }
    }

    private NetRequestData buildRequestData(Method method, Object[] objects, String url, HttpRequestType requestType) {
        HttpParams params = new HttpParams();
        NetRequestData netRequestData = new NetRequestData();
        netRequestData.url = url;
        netRequestData.requestType = requestType;
        netRequestData.methodName = method.getName();

        if (requestType == HttpRequestType.POSTJSON) {
            // Only objects[0].toString() becomes the body, so the method needs at least one
            // non-null argument; params stays null on this path.
            netRequestData.jsonBody = new String(objects[0].toString());
        } else {
            // Keys and arguments are matched by position, key i with objects[i], which lines up
            // only when every parameter has a Param annotation.
            int count = 0;
            for (String key : parseParamKeys(method)) {
                if (objects != null && objects[count] != null) {
                    if (File.class.isInstance(objects[count])) {
                        File file = (File) objects[count];
                        params.addFile(key, file);
                    } else if (Bitmap.class.isInstance(objects[count])) {
                        params.addBytes(key, bitmapToBytes((Bitmap) objects[count]));
                    } else {
                        params.addParam(key, "" + objects[count].toString());
                    }
                } else {
                    // A null argument still sends its key, with an empty value.
                    params.addParam(key, "");
                }
                count++;
            }
            netRequestData.params = params;
        }

        return netRequestData;
    }

    public static List<String> parseParamKeys(Method method) {
        Annotation[][] annotation = method.getParameterAnnotations();
        List<String> list = null;

        if (annotation == null || annotation.length == 0){
            list = new ArrayList<>();
        }else{
            list = new ArrayList<>();
            for (Annotation[] array : annotation) {
                for(Annotation netParam : array){
                    if(netParam instanceof Param){
                        list.add(((Param)netParam).value());
                    }
                }
            }
        }

        return list;
    }

    private byte[] bitmapToBytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value of 100.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * For a return type such as NetRequest<User> this yields [User]; a non-generic return type
     * ends in the ClassCastException catch and gives null, which ResponseCallback treats as
     * nothing to parse.
     */
    private Type[] resolveTypeArgs(Method method) {
        Type[] types = null;
        try {
            Type type = method.getGenericReturnType();
            ParameterizedType parameterizedType = (ParameterizedType) type;
            types = parameterizedType.getActualTypeArguments();
        } catch
                (
                GenericSignatureFormatError e) {
            e.printStackTrace();
        } catch
                (
                TypeNotPresentException e) {
            e.printStackTrace();
        } catch
                (
                MalformedParameterizedTypeException e) {
            e.printStackTrace();
        } catch (
                ClassCastException e) {
        }
        return types;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
        NetRequest netRequest = new NetRequest();
        if (context != null) netRequest.context = context;
        NetRequestData requestData;
        HttpRequestContent content = resolveContent(objects);

        if (method.isAnnotationPresent(Post.class)) {   //resolve POST params
            url = method.getAnnotation(Post.class).url();
            // A Post method with no Param keys but at least one argument becomes POSTJSON, e.g. a
            // single body object; with Param keys it is a form POST.
            requestType = parseParamKeys(method).isEmpty() && objects != null && objects.length > 0
                    ? HttpRequestType.POSTJSON : HttpRequestType.POST;
        }
        if (method.isAnnotationPresent(Get.class)) {   //resolve GET params
            url = method.getAnnotation(Get.class).url();
            requestType = HttpRequestType.GET;
        }
        // Checked last, so PostJson wins over Get, and Get over Post, when several annotations are
        // present.
        if (method.isAnnotationPresent(PostJson.class)) { //resolve JSON request
            url = method.getAnnotation(PostJson.class).url();
            requestType = HttpRequestType.POSTJSON;

        }

        requestData = buildRequestData(method, objects, url, requestType);
        requestData.content = content;
        Type[] typeArgs = resolveTypeArgs(method);
        requestData.typeArgs = typeArgs;
        if (requestData != null) {
            netRequest.requestData = requestData;
        }
        // Returned unsent; the caller triggers the network call with send.
        return netRequest;
    }

}
