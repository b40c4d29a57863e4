// Part of the stand-in for Firebase Storage (see FirebaseStorage.java): one object's place in the bucket.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString;
        while (child.startsWith("/")) {
            child = child.substring(1);
        }
        return new StorageReference(root, path.isEmpty() ? child : path + "/" + child);
    }

    /** The object's path from the bucket root, starting with "/". */
    public String getPath() {
        return "/" + path;
    }

    public Task<UploadTask.TaskSnapshot> putBytes(byte[] bytes) {
        try {
            return Tasks.forResult(store(new java.io.ByteArrayInputStream(bytes)));
        } catch (IOException e) {
            return Tasks.forException(new StorageException(e.getMessage(), StorageException.ERROR_UNKNOWN));
        }
    }

    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        try (InputStream input = open(uri)) {
            return Tasks.forResult(store(input));
        } catch (IOException e) {
            return Tasks.forException(new StorageException(e.getMessage(), StorageException.ERROR_UNKNOWN));
        }
    }

    /** The metadata (content type) is not kept: files are served by their bytes. */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri, StorageMetadata metadata) {
        return putFile(uri);
    }

    /** A file: URI of the stored object; fails when nothing was uploaded here. */
    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new StorageException(
                    "Object does not exist at location.", StorageException.ERROR_OBJECT_NOT_FOUND));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    public Task<Void> delete() {
        File file = file();
        if (!file.isFile() || !file.delete()) {
            return Tasks.forException(new StorageException(
                    "Object does not exist at location.", StorageException.ERROR_OBJECT_NOT_FOUND));
        }
        return Tasks.forResult(null);
    }

    private File file() {
        return new File(root, path);
    }

    private UploadTask.TaskSnapshot store(InputStream input) throws IOException {
        File file = file();
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        long total = 0;
        try (OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
                total += read;
            }
        }
        return new UploadTask.TaskSnapshot(total);
    }

    private static InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new FileInputStream(uri.getPath());
        }
        Context context = applicationContext();
        InputStream input = context == null ? null : context.getContentResolver().openInputStream(uri);
        if (input == null) {
            throw new IOException("Cannot read " + uri);
        }
        return input;
    }

    /** The running application, for its files folder and content resolver; null outside an app. */
    static Context applicationContext() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) application;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
