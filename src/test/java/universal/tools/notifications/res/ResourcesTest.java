/*
 * Robolectric tests that check the generated resource table against the runtime. They check that
 * every generated id maps back to its declared type and name, that styleable index constants read
 * the matching attributes, and that the manifest declares and requests exactly one push permission
 * at signature level.
 */
package universal.tools.notifications.res;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void everyIdResolvesToItsTypeAndName() throws Exception {
		Resources res = context.getResources();
		for (Class<?> type : R.class.getClasses()) {
			// Styleable holds int arrays and index constants rather than resource ids, so
			// resolving them as names would fail.
			if (type == R.styleable.class) {
				continue;
			}
			for (Field field : type.getFields()) {
				// getInt(null) reads the static id, and the resolved name must be package, type
				// and field name, as in package:attr/buttonSize.
				assertEquals("com.atelierin8.febus:" + type.getSimpleName() + "/" + field.getName(), res.getResourceName(field.getInt(null)));
			}
		}
	}

	@Test
	public void styleablesReadAttributesAtTheirIndices() {
		AttributeSet signIn = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.buttonSize, "icon_only")
				.addAttribute(R.attr.colorScheme, "light")
				.addAttribute(R.attr.scopeUris, "profile")
				.build();
		TypedArray a = context.obtainStyledAttributes(signIn, R.styleable.SignInButton);
		// Enum attributes resolve to their declared integers, so icon_only must give 2 and light
		// must give 1; the -1 default exposes a missing attribute.
		assertEquals(2, a.getInt(R.styleable.SignInButton_buttonSize, -1));
		assertEquals(1, a.getInt(R.styleable.SignInButton_colorScheme, -1));
		assertEquals("profile", a.getString(R.styleable.SignInButton_scopeUris));
		AttributeSet loading = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.imageAspectRatioAdjust, "adjust_width")
				.addAttribute(R.attr.imageAspectRatio, "1.5")
				.addAttribute(R.attr.circleCrop, "true")
				.build();
		a = context.obtainStyledAttributes(loading, R.styleable.LoadingImageView);
		assertEquals(1, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
		// A zero delta demands an exact float, which 1.5 represents exactly.
		assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
		assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
	}

	@Test
	public void pushPermissionIsDeclaredAtSignatureLevelAndRequested() throws Exception {
		PackageManager pm = context.getPackageManager();
		PermissionInfo info = pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
		// Masking drops flag bits so only the base protection level is compared.
		assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE);
		String[] requested = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
		// An exact array match also fails if any other permission is requested.
		assertArrayEquals(new String[] {Manifest.permission.C2D_MESSAGE}, requested);
	}
}
