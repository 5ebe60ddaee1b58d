/*
 * The security SDK's log sink, set on WallLogCommon by CommonLogApi.initLogModule: the SDK's
 * lines go through CommonLogApi like the app's own.
 */
package baseline.internal.log;

import com.dalvotia.log.CommonLogApi;
import com.jallatec.iwallsdk.entity.ILogCommon;

public class LogCommonImpl implements ILogCommon {
    @Override
    public void i(String tag, String msg) {
        CommonLogApi.i(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        CommonLogApi.e(tag, msg);
    }
}
