/*
 * The logging implementations CommonLogApi.creatLogOpenApi probes for, in priority order, each
 * naming the class the log factory builds. Only HUANFU is present in this build.
 */
package baseline.internal.log;

public enum LogImplType {
    ALIYUN("com.hf.log.aliyun.AliyunLogApi"),
    NEWALIYUN("com.hf.log.aliyun.NewAliyunLogApi"),
    HUANFU("com.hf.log.base.HfLogApi");

    private final String className;

    LogImplType(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }
}
