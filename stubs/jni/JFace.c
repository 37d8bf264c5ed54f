/*
 * Stand-in for the face detector's native library libJFace (the natives of
 * com.jd.aibdp.jface.JFace), written for this app: the real library runs a trained face model,
 * which cannot be had here. This one does plain work on the frame it is given: the background is
 * the frame's most common brightness, the pixels whose brightness stands out from it count as one
 * face, and the face's box is the box of those pixels, turned clockwise by rotate and mirrored
 * when flip is not 0 (the box of the frame as it is shown). Its one feature point is the centre of
 * those pixels, its scale the box's width over the shown frame's width; it has no pose (angles 0).
 * Initialisation succeeds for a model path that names a directory. Before it, after destroyFace,
 * or for a frame shorter than its size says, the result carries a state other than 0.
 *
 * The result is laid out as FaceResultParser reads it, little-endian: int state, int offset of
 * the first face, int face count, int reserved; per face int x, y, width, height, float pitch,
 * yaw, roll, scale, int point count, then each point as float x, y.
 */
#include <jni.h>
#include <string.h>
#include <sys/stat.h>

#define HEADER_LENGTH 16
#define FACE_LENGTH (9 * 4 + 2 * 4)
#define STATE_OK 0
#define STATE_NOT_INITIALISED 1
#define STATE_BAD_FRAME 2
/* How far a pixel's brightness must be from the background's to stand out. */
#define THRESHOLD 32

static volatile int initialised;

static void put_int(unsigned char *out, int value)
{
    unsigned int v = (unsigned int) value;
    out[0] = v & 0xff;
    out[1] = (v >> 8) & 0xff;
    out[2] = (v >> 16) & 0xff;
    out[3] = (v >> 24) & 0xff;
}

static void put_float(unsigned char *out, float value)
{
    int bits;
    memcpy(&bits, &value, sizeof bits);
    put_int(out, bits);
}

static jbyteArray result(JNIEnv *env, int state, const int *box, const float *point, float scale)
{
    unsigned char out[HEADER_LENGTH + FACE_LENGTH];
    int faces = box != NULL;
    int length = HEADER_LENGTH + faces * FACE_LENGTH;
    memset(out, 0, sizeof out);
    put_int(out, state);
    put_int(out + 4, HEADER_LENGTH);
    put_int(out + 8, faces);
    if (faces) {
        unsigned char *face = out + HEADER_LENGTH;
        for (int i = 0; i < 4; i++) put_int(face + 4 * i, box[i]);
        /* pitch, yaw and roll stay 0 */
        put_float(face + 28, scale);
        put_int(face + 32, 1);
        put_float(face + 36, point[0]);
        put_float(face + 40, point[1]);
    }
    jbyteArray array = (*env)->NewByteArray(env, length);
    if (array != NULL) (*env)->SetByteArrayRegion(env, array, 0, length, (const jbyte *) out);
    return array;
}

/* Brightness of pixel i: the Y byte of a YUV frame, or the luma of an RGB one. */
static int brightness(const unsigned char *frame, int channels, int i)
{
    if (channels == 1) return frame[i];
    const unsigned char *p = frame + 3 * i;
    return (77 * p[0] + 150 * p[1] + 29 * p[2]) >> 8;
}

static jbyteArray detect(JNIEnv *env, jbyteArray data, int frameLength, int channels,
                         int rotate, int flip, int width, int height)
{
    if (!initialised) return result(env, STATE_NOT_INITIALISED, NULL, NULL, 0);
    if (width <= 0 || height <= 0 || (*env)->GetArrayLength(env, data) < frameLength) {
        return result(env, STATE_BAD_FRAME, NULL, NULL, 0);
    }
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    const unsigned char *frame = (const unsigned char *) bytes;
    int pixels = width * height;

    int histogram[256] = {0};
    for (int i = 0; i < pixels; i++) histogram[brightness(frame, channels, i)]++;
    int background = 0;
    for (int v = 1; v < 256; v++) {
        if (histogram[v] > histogram[background]) background = v;
    }

    int left = width, top = height, right = -1, bottom = -1;
    double sumX = 0, sumY = 0;
    long count = 0;
    for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
            int difference = brightness(frame, channels, y * width + x) - background;
            if (difference > THRESHOLD || difference < -THRESHOLD) {
                if (x < left) left = x;
                if (x > right) right = x;
                if (y < top) top = y;
                if (y > bottom) bottom = y;
                sumX += x + 0.5;
                sumY += y + 0.5;
                count++;
            }
        }
    }
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    if (count == 0) return result(env, STATE_OK, NULL, NULL, 0);

    /* the box's two corners and the centre, turned a quarter clockwise at a time */
    float points[3][2] = {{left, top}, {right + 1, bottom + 1}, {sumX / count, sumY / count}};
    int w = width, h = height;
    for (int turn = ((rotate / 90) % 4 + 4) % 4; turn > 0; turn--) {
        for (int i = 0; i < 3; i++) {
            float x = points[i][0];
            points[i][0] = h - points[i][1];
            points[i][1] = x;
        }
        int t = w;
        w = h;
        h = t;
    }
    if (flip != 0) {
        for (int i = 0; i < 3; i++) points[i][0] = w - points[i][0];
    }
    int x0 = (int) (points[0][0] < points[1][0] ? points[0][0] : points[1][0]);
    int y0 = (int) (points[0][1] < points[1][1] ? points[0][1] : points[1][1]);
    int x1 = (int) (points[0][0] > points[1][0] ? points[0][0] : points[1][0]);
    int y1 = (int) (points[0][1] > points[1][1] ? points[0][1] : points[1][1]);
    int box[4] = {x0, y0, x1 - x0, y1 - y0};
    return result(env, STATE_OK, box, points[2], (float) box[2] / w);
}

JNIEXPORT jint JNICALL Java_com_jd_aibdp_jface_JFace_initializationNative(JNIEnv *env, jclass type,
                                                                         jstring modelPath, jint callMode)
{
    const char *path = (*env)->GetStringUTFChars(env, modelPath, NULL);
    struct stat info;
    int found = stat(path, &info) == 0 && S_ISDIR(info.st_mode);
    (*env)->ReleaseStringUTFChars(env, modelPath, path);
    initialised = found;
    return found ? 1 : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_jd_aibdp_jface_JFace_detectFaceYUVNative(JNIEnv *env, jclass type,
                                                                              jbyteArray yuv, jint rotate, jint flip,
                                                                              jint width, jint height)
{
    /* NV21: the full Y plane, then the interleaved V and U at a quarter of its size each */
    return detect(env, yuv, width * height * 3 / 2, 1, rotate, flip, width, height);
}

JNIEXPORT jbyteArray JNICALL Java_com_jd_aibdp_jface_JFace_detectFaceRGBNative(JNIEnv *env, jclass type,
                                                                              jbyteArray rgb, jint width, jint height)
{
    return detect(env, rgb, width * height * 3, 3, 0, 0, width, height);
}

JNIEXPORT void JNICALL Java_com_jd_aibdp_jface_JFace_destroyFace(JNIEnv *env, jclass type)
{
    initialised = 0;
}
