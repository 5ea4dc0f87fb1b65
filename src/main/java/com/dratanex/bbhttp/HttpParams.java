/*
 * Collects the parameters of one HTTP request in three concurrent maps keyed by parameter name:
 * plain strings, file parts and in-memory byte parts. The add methods drop a null key, and
 * addParam and addBytes also drop a null value; a repeated key replaces the earlier entry. File
 * and byte parts carry a media type, which is guessed from the file name or falls back to
 * application/octet-stream, plus a size read when the part is created.
 */
package com.dratanex.bbhttp;

import java.io.File;
import java.io.Serializable;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;

/**
 * Http请求相关参数
 */

public class HttpParams implements Serializable {

    public ConcurrentHashMap<String, String> stringParams;
    public ConcurrentHashMap<String, FilePart> fileParts;
    public ConcurrentHashMap<String, ByteArrayPart> byteParts;

    public HttpParams() {
        initMaps();

    }

    private MediaType mediaTypeOf(String path) {
        // getContentTypeFor maps the name's extension to a MIME type; a null path or an unknown
        // extension gives null, which falls back to application/octet-stream.
        String contentTypeFor = path == null ? null : URLConnection.getFileNameMap().getContentTypeFor(path);
        String type = contentTypeFor == null ? "application/octet-stream" : contentTypeFor;
        return MediaType.parse(type);
    }

    private void initMaps() {
        stringParams = new ConcurrentHashMap<>();
        fileParts = new ConcurrentHashMap<>();
        byteParts = new ConcurrentHashMap<>();
    }

    public void addFile(String key, File file) {
        // Uses the file's own name, which then also drives the media type guess.
        addFile(key, file, file.getName());
    }

    public void addFile(String key, File file, String fileName) {
        addFile(key, file, fileName, mediaTypeOf(fileName));
    }

    public void addFile(String key, File file, String fileName, MediaType mediaType) {
        // A null key is dropped silently; file must be non-null because FilePart reads its length.
        if (key != null) {
            fileParts.put(key, new FilePart(file, fileName, mediaType));
        }
    }

    public void addParam(String key, String param) {
        if (key != null && param != null) {
            stringParams.put(key, param);
        }
    }

    public void addBytes(String key, byte[] bytes) {
        if (key != null && bytes != null) {
            // Passing null selects the octet-stream default, since raw bytes have no name to guess
            // a type from.
            byteParts.put(key, new ByteArrayPart(bytes, mediaTypeOf(null)));
        }
    }


    @Override
    public String toString() {
        // Joins string params and then file parts as key=value with & between entries; byte parts
        // are left out, and a FilePart prints with Object's default toString. Values are not
        // URL-encoded.
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : stringParams.entrySet()) {
            if (result.length() > 0) result.append("&");
            result.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
        }

        for (Map.Entry<String, FilePart> entry : fileParts.entrySet()) {
            if (result.length() > 0) result.append("&");
            result.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
        }
        return result.toString();
    }


    public static class FilePart {
        public File file;
        public MediaType mediaType;
        public String fileName;
        public long size;

        public FilePart(File file, String fileName, MediaType mediaType) {
            this.file = file;
            this.fileName = fileName;
            this.mediaType = mediaType;
            // The size is read once here, so later changes to the file on disk are not reflected
            // in it.
            this.size = file.length();
        }
    }


    public static class ByteArrayPart {
        public byte[] data;
        public MediaType mediaType;
        public long size;

        public ByteArrayPart(byte[] data, MediaType mediaType) {
            this.data = data;
            this.mediaType = mediaType;
            size = data.length;
        }
    }

}
