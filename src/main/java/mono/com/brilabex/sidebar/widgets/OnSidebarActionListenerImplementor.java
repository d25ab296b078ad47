/*
 * Forwards OnSidebarActionListener callbacks from Java to managed code. onSidebarAction hands its
 * widget, integer action and Bundle unchanged to a native method that is registered with the Mono
 * runtime when the class loads. A lazily created list holds strong references until they are
 * cleared.
 */
package mono.com.brilabex.sidebar.widgets;

public class OnSidebarActionListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.brilabex.sidebar.widgets.OnSidebarActionListener
{
	static final String __md_methods;
	// Registers the native method bindings with the Mono runtime.
	static {
		__md_methods = 
			"n_onSidebarAction:(Lcom/brilabex/sidebar/widgets/Widget;ILandroid/os/Bundle;)V:GetOnSidebarAction_Lcom_brilabex_sidebar_widgets_Widget_ILandroid_os_Bundle_Handler:Com.Brilabex.Sidebar.Widgets.IOnSidebarActionListenerInvoker, SidebarSDK\n" +
			"";
		mono.android.Runtime.register ("Com.Brilabex.Sidebar.Widgets.IOnSidebarActionListenerImplementor, SidebarSDK, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", OnSidebarActionListenerImplementor.class, __md_methods);
	}
	public OnSidebarActionListenerImplementor () throws java.lang.Throwable
	{
		super ();
		// Only an instance of exactly this class is activated here, with no constructor arguments.
		if (getClass () == OnSidebarActionListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Brilabex.Sidebar.Widgets.IOnSidebarActionListenerImplementor, SidebarSDK, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}
	public void onSidebarAction (com.brilabex.sidebar.widgets.Widget widget, int action, android.os.Bundle bundle)
	{
		n_onSidebarAction (widget, action, bundle);
	}
	private native void n_onSidebarAction (com.brilabex.sidebar.widgets.Widget widget, int action, android.os.Bundle bundle);
	/**
	 * This list is null until monodroidAddReference first runs, and it keeps duplicates because
	 * add does no check.
	 */
	java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
