package com.gi.homecollection.model.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gi.androidutilities.gui.ImageUtils;
import com.gi.androidutilities.gui.OneShotClickListener;
import com.gi.androidutilities.device.DeviceUtils;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilities.utils.storage.ExternalStorageMonitor;
import com.gi.androidutilities.utils.storage.StorageFileLocator;
import com.gi.downloadlibrary.utils.storage.ExternalStorageStateHandler;
import com.gi.downloadlibrary.service.BroadcastDownloadService;
import com.gi.homecollection.R;
import com.gi.homecollection.model.ApplicationEntry;
import com.gi.homecollection.ws.dto.Application;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Builds grid rows of three application cells, plus a banner at position 0. Decoded covers are
 * cached in a static map keyed by application id, and download broadcasts fill in covers as they
 * arrive.
 */
public class ApplicationEntryLoaderController {
	
	public static final String TAG = ApplicationEntryLoaderController.class.getSimpleName();
	
	protected Activity activity;
	
	/**
	 * Shared by all instances. A missing key means the cover was never requested. A null value
	 * means a download is pending. A failed download removes the key, so the next bind requests it
	 * again.
	 */
	public static HashMap<Long, Bitmap> covers;
	/**
	 * Ids whose download broadcast has arrived; downloadCover requests these again if their file
	 * is not found.
	 */
	protected static LinkedList<Long> coversDownloaded;
	public Bitmap defaultCover;
	/**
	 * Maps an application id to the ImageView currently showing it, so a finished download updates
	 * the right view.
	 */
	public HashMap<Long, ImageView> visibleCovers;
	public Drawable getIt;
	public Drawable getItFree;
	public Drawable open;
	
	private boolean broadcastReceiversRegistered;
	
	protected CoverNotDownloadedReceiver coverNotDownloadedReceiver;
	protected NewCoverDownloadedReceiver newCoverDownloadedReceiver;
	protected ExternalStorageMonitor monitorExternalStorage;
	private ExternalStorageStateHandler storeHandleExternalStorageState;
	
	private IListAdapterInfoForController listAdapterInfoForController;
	protected int numColumns;
	public LayoutInflater mInflater;
	
	public ApplicationEntryLoaderController(Activity activity, IListAdapterInfoForController listAdapterInfoForController) {
		this.activity = activity;
		this.listAdapterInfoForController = listAdapterInfoForController;
		this.mInflater = LayoutInflater.from(activity);
		getDefaultCover(activity);
		getIt = activity.getResources().getDrawable(R.drawable.hc_btn_get_it);
		getItFree = activity.getResources().getDrawable(R.drawable.hc_btn_getfree);
		open = activity.getResources().getDrawable(R.drawable.hc_btn_play);
		visibleCovers = new HashMap<Long, ImageView>();
		coversDownloaded = new LinkedList<Long>();
		// Created only when absent, so bitmaps decoded for an earlier controller stay reusable
		// until cleanUpStatic.
		if (covers==null) {
			covers = new HashMap<Long, Bitmap>();
		}
	}
	
	/**
	 * Row p shows items 3p, 3p+1 and 3p+2; for example, row 2 shows items 6, 7 and 8. Position 0
	 * returns the banner instead.
	 */
	public View buildView(final int position, View convertView, ViewGroup parent) {
		Logger.log(TAG, "Creando el item: "+position);
		
		//Comprobaciones para el posible banner
		View bannerView = insertBanners(position, convertView);
		if (bannerView!=null) {
			convertView = bannerView;
		} else {
			// Must match the three cells inflated from home_collection_row.
			numColumns = 3;
			//Sacamos los elementos de la vista
			ApplicationEntryViewHolderContainer holderContainer;
			// A recycled view without this holder tag, such as the untagged banner view, cannot be
			// reused as a row and is inflated again.
			if(convertView == null || 
					(convertView!=null && 
							(convertView.getTag()==null || !(convertView.getTag() instanceof ApplicationEntryViewHolderContainer)))) {
				convertView = mInflater.inflate(R.layout.home_collection_row, null);
				holderContainer = new ApplicationEntryViewHolderContainer();
				holderContainer.foot = (FrameLayout) convertView.findViewById(R.id.frameBorderBottom);			
				holderContainer.holder1 = getApplicationEntryViewHolder(convertView.findViewById(R.id.rowItemOne));
				holderContainer.holder2 = getApplicationEntryViewHolder(convertView.findViewById(R.id.rowItemTwo));
				holderContainer.holder3 = getApplicationEntryViewHolder(convertView.findViewById(R.id.rowItemThree));
				convertView.setTag(holderContainer);
			} else {
				holderContainer = (ApplicationEntryViewHolderContainer) convertView.getTag();
			}		
			//Rellenamos los datos de cada uno de los items
			if (holderContainer.holder1!=null) {
				// The old id's mapping is dropped before rebinding, if it still points to this cell, so a
				// late download for the previous application cannot paint this reused ImageView.
				if (holderContainer.holder1.id!=null && visibleCovers.get(holderContainer.holder1.id)==holderContainer.holder1.cover) {
					visibleCovers.remove(holderContainer.holder1.id);
				}
				setItemInformation(numColumns*position, holderContainer.holder1);
			}
			if (holderContainer.holder2!=null) {
				if (holderContainer.holder2.id!=null && visibleCovers.get(holderContainer.holder2.id)==holderContainer.holder2.cover) {
					visibleCovers.remove(holderContainer.holder2.id);
				}
				setItemInformation(numColumns*position+1, holderContainer.holder2);
			}
			if (holderContainer.holder3!=null) {
				if (holderContainer.holder3.id!=null && visibleCovers.get(holderContainer.holder3.id)==holderContainer.holder3.cover) {
					visibleCovers.remove(holderContainer.holder3.id);
				}
				setItemInformation(numColumns*position+2, holderContainer.holder3);
			}
			
			// The bottom border is shown only on the last row.
			if (position==listAdapterInfoForController.getCount()-1) {
				holderContainer.foot.setVisibility(View.VISIBLE);
			} else {
				holderContainer.foot.setVisibility(View.GONE);
			}	
		}
		return convertView;
	}
	
	/**
	 * Metodo mediante el cual se obtiene el <code>View</code> del banner situado en el top de la pantalla junto con todas las comprobaciones
	 * pertinentes para su configuración. 
	 * @param position Posición en el listado del item a construir.
	 * @param convertView View asociada al item.
	 * @return View creada o null si no se necesita ningún banner en dicha posición.
	 */
	private View insertBanners(final int position, View convertView) {
		View bannerView = null;
		//Si es el primer elemento de la lista se tratará el banner inicial
		if(position == 0) {
			bannerView = mInflater.inflate(R.layout.home_collection_current_app, null);
			Application app = ((ApplicationEntry)listAdapterInfoForController.customGetItem(position)).getApp();
			ImageView mainBannerView = (ImageView)bannerView.findViewById(R.id.imageViewMainAppBanner);
			if (mainBannerView!=null) {
				mainBannerView.setOnClickListener(new OneShotClickListener() {
					@Override
					public void doSomethingDude() {
						Intent intent = new Intent(activity, listAdapterInfoForController.getMainAppClass());
						activity.startActivity(intent);
						unlockThatShit();
					}
				});
				// Registered so that the downloaded main cover reaches this view; it uses the
				// larger main-cover size.
				visibleCovers.put(app.getId(), mainBannerView);
				downloadMainCover(app, mainBannerView);
			}
		}
		return bannerView;
	}

	/**
	 * Construcción de la estructura de datos referente a un elemento en el gridview.
	 * @param holder <code>View</code> en el que se alojará la información.
	 * @return Estructura creada sin información.
	 */
	protected ApplicationEntryViewHolder getApplicationEntryViewHolder(View holder) {
		ApplicationEntryViewHolder applicationEntryHolder = new ApplicationEntryViewHolder();
		applicationEntryHolder.parent = holder;
		applicationEntryHolder.bannerContainer = (FrameLayout) holder.findViewById(R.id.bannerContainer);
		applicationEntryHolder.cover = (ImageView) holder.findViewById(R.id.imageViewBanner);
		applicationEntryHolder.action = (ImageView) holder.findViewById(R.id.imageViewAction);
		return applicationEntryHolder;
	}
	
	/**
	 * Insercion de los datos en el item situado en la posicion <code>holderPosition</code>.
	 * @param holderPosition Posición del item en el listado.
	 * @param entryHolder Estructura de datos que apunta al View en el que se alojará la información.
	 */
	protected void setItemInformation(int holderPosition, ApplicationEntryViewHolder entryHolder) {
		// Cells past the last application are hidden, so the final row may be partial. For
		// example, with 7 applications, row 2 shows item 6 and hides the other two cells.
		if(holderPosition<listAdapterInfoForController.getRealSize()) {
			final Application app = ((ApplicationEntry)listAdapterInfoForController.customGetItem(holderPosition)).getApp();
			if (app==null) {
				hideTabletItemElements(entryHolder);
			} else {
				showTabletItemElements(entryHolder);
				entryHolder.id = app.getId();
				// The default cover is set first so a reused cell never keeps the previous
				// application's image while loading.
				entryHolder.cover.setImageBitmap(defaultCover);
				// Installed takes precedence over free when choosing the action icon.
				if (app.isInstalled()) {
					entryHolder.action.setImageDrawable(open);
				}  else if (app.isFree()) {
					entryHolder.action.setImageDrawable(getItFree);
				} else {
					entryHolder.action.setImageDrawable(getIt);
				}
				app.getId();
				entryHolder.bannerContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(app.isInstalled()) {
							try {
								DeviceUtils.launchApp(activity, app.getApplicationIdentifier());
							} catch (ActivityNotFoundException e) {
							} catch (PackageManager.NameNotFoundException e) {
							}
						} else {
							Intent apppActivity = new Intent(Intent.ACTION_VIEW,
									Uri.parse(app.getStoreUrl()));
							activity.startActivity(apppActivity);
						}
					}
				});
				visibleCovers.put(entryHolder.id, entryHolder.cover);
				downloadCover(app, entryHolder.cover);
			}
		} else {
			hideTabletItemElements(entryHolder);
		}
	}
	
	/**
	 * Metodo para esconder los elementos necesarios de un viewholder.
	 * @param entryHolder Estructura de elementos que apunta al View que se quiere configurar.
	 */
	public void hideTabletItemElements(ApplicationEntryViewHolder entryHolder) {
		// INVISIBLE rather than GONE keeps the cell's space, so the remaining columns do not
		// shift.
		entryHolder.bannerContainer.setVisibility(View.INVISIBLE);		
	}
	
	/**
	 * Metodo para mostrar los elementos necesarios de un viewholder.
	 * @param entryHolder Estructura de elementos que apunta al View que se quiere configurar.
	 */
	public void showTabletItemElements(ApplicationEntryViewHolder entryHolder) {
		entryHolder.bannerContainer.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Metodo para descargar el banner principal de la aplicación.
	 * @param app Item del array del que se quiere descargar el Banner.
	 * @param cover View al que se asignara el Banner una vez haya sido descargado.
	 */
	public void downloadMainCover(Application app, ImageView cover) {
		downloadCover(app, cover, true);
	}
	
	/**
	 * Metodo para descargar el banner de la aplicación.
	 * @param app Item del array del que se quiere descargar el Banner.
	 * @param cover View al que se asignara el Banner una vez haya sido descargado.
	 */
	public void downloadCover(Application app, ImageView cover) {
		downloadCover(app, cover, false);
	}
	
	/**
	 * Metodo para descargar el banner de la aplicación.
	 * @param app Item del array del que se quiere descargar el Banner.
	 * @param cover View al que se asignara el Banner una vez haya sido descargado.
	 * @param mainCover Si es true el banner que se quiere descargar será el principal.
	 */
	public void downloadCover(Application app, ImageView cover, boolean mainCover) {
		// Only a non-null cached bitmap counts as loaded; a null value means a download is still
		// pending.
		if(covers.containsKey(app.getId()) && covers.get(app.getId())!=null) {
			cover.setImageBitmap(covers.get(app.getId()));
		} else {
			File imageFile;
			// Requires registerBroadcastReceivers to have run first, since it creates
			// storeHandleExternalStorageState.
			if(storeHandleExternalStorageState.isExternalStorageReady()) {
				// The file name is the id plus the URL extension, e.g. id 42 with a .png URL gives
				// "42.png". The same name is sent to the download service.
				imageFile = StorageFileLocator.getFile("/.HomeCollection/covers", 
						app.getId()+ getCoverSizeExtension(app, mainCover));
			}else {
				imageFile = StorageFileLocator.getFile(activity, "/.HomeCollection/covers", 
						app.getId()+ getCoverSizeExtension(app, mainCover));
			}
			if(imageFile!=null){
				Bitmap coverBitmap = getCoverFromStorage(activity, imageFile);
				if(coverBitmap!=null){
					cover.setImageBitmap(coverBitmap);
					covers.put(app.getId(), coverBitmap);
				} else {
					// A file that cannot be decoded is deleted and uncached, so a later bind
					// downloads it again.
					imageFile.delete();
					covers.remove(app.getId());
				}
			} else {
				// A download is requested only if the cover was never requested, or if it was
				// reported downloaded but its file is now missing. The null entry then marks it as
				// pending, which prevents duplicate requests.
				if(!covers.containsKey(app.getId()) || coversDownloaded.contains(app.getId())) {
					coversDownloaded.remove(app.getId());
					Intent intent = new Intent(activity, BroadcastDownloadService.class);
					intent.putExtra("downloadServiceUrl", getCoverUrl(app, mainCover));
					intent.putExtra("downloadServiceId", app.getId());
					intent.putExtra("downloadServiceName", app.getId().toString());
					intent.putExtra("downloadServiceDownloadFolder", "/.HomeCollection/covers");
					intent.putExtra("downloadServiceExtension", getCoverSizeExtension(app, mainCover));
					activity.startService(intent);
					covers.put(app.getId(), null);
				}
			}
		}
	}
	
	/**
	 * Metodo que obtiene la extension de imagen de la URL correspondiente al icono de la aplicación
	 * @param app Aplicación
	 * @return Un <code>String</code> con la extension de la imagen causada por la URL, vacio si no se corresponde con ninguna
	 */
	private String getCoverSizeExtension(Application app, boolean mainCover) {
		// The result includes the dot, e.g. ".jpg". If there is no dot, or the last dot is at
		// index 0 or before the last "/", the result is "".
		String extension = "";
		String urlCover = getCoverUrl(app, mainCover);
		if(urlCover!=null) {
			int extensionPos = urlCover.lastIndexOf(".");
			if(extensionPos>0 && extensionPos>urlCover.lastIndexOf("/")) {
				extension = urlCover.substring(extensionPos);
			}
		}
		return extension;
	}
	
	/**
	 * Metodo para obtener el String con la url del banner de la aplicación.
	 * @param app Item del array del que se quiere obtener el Banner.
	 * @param mainCover Si es true la URL que se obtendrá será la del banner principal.
	 * @return URL del banner.
	 */
	private String getCoverUrl(Application app, boolean mainCover) {
		// The main banner uses one size bucket larger than the grid cells on each screen class.
		if(DeviceUtils.isXLargeScreen(activity)) {
			return mainCover?"http://assets.example/" + app.getImageXLarge():"http://assets.example/" + app.getImageLarge();
		} else if(DeviceUtils.isLargeScreen(activity)) {
			return mainCover?"http://assets.example/" + app.getImageLarge():"http://assets.example/" + app.getImageNormal();
		} else { 
			return mainCover?"http://assets.example/" + app.getImageNormal():"http://assets.example/" + app.getImageSmall();
		}
	}
	
	/**
	 * Metodo mediante el cual se registran todos los Broadcasts Receivers asociados a la descarga de los iconos del listado y al estado 
	 * del almacenamiento externo.
	 */
	public void registerBroadcastReceivers() {
		// Each reload hands the data in again; receivers already registered are kept.
		if (broadcastReceiversRegistered) return;
		// Must run before any cover is bound, because downloadCover reads the storage handler
		// created here.
		storeHandleExternalStorageState = new ExternalStorageStateHandler();
		monitorExternalStorage = new ExternalStorageMonitor(activity, storeHandleExternalStorageState);
		monitorExternalStorage.startMonitoring();
		
		//Broadcast receiver para las imagenes de la cabecera de cada aplicación
		IntentFilter filter = new IntentFilter("Broadcast_Item_Downloaded");
		newCoverDownloadedReceiver = new NewCoverDownloadedReceiver();
		activity.registerReceiver(newCoverDownloadedReceiver, filter);
		filter = new IntentFilter("Broadcast_Item_Not_Downloaded");
		coverNotDownloadedReceiver = new CoverNotDownloadedReceiver();
		activity.registerReceiver(coverNotDownloadedReceiver, filter);
		
		broadcastReceiversRegistered = true;
	}
	
	/**
	 * Metodo mediante el cual se desregistran todos los Broadcast Receivers asociados a la descarga de los iconos del listado y al estado del 
	 * almacenamiento externo.
	 */
	public void unregisterBroadcastReceivers() {
		// The flag prevents unregisterReceiver from being called for receivers that are not
		// registered, which would throw.
		if(broadcastReceiversRegistered) {
			if (monitorExternalStorage!=null) {
				monitorExternalStorage.stopMonitoring();
			}
			activity.unregisterReceiver(newCoverDownloadedReceiver);
			activity.unregisterReceiver(coverNotDownloadedReceiver);
			
			broadcastReceiversRegistered = false;
		}
	}
	
	/**
	 * Recycles every cached bitmap, so no view may draw one of them afterwards; the map is then
	 * replaced empty.
	 */
	public static void cleanUpStatic() {
		if (covers!=null) {
			for (Bitmap bitmap : covers.values()) {
				if (bitmap!=null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			covers.clear();
			covers = new HashMap<Long, Bitmap>();
		}
	}
	
	/**
	 * Metodo para obtener el banner por defecto en el caso de no haber descargado ninguno aun
	 * @param context Contexto de ejecución de la aplicación
	 */
	private void getDefaultCover(Context context) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Equal source and target density means the decode applies no density scaling.
		opts.inDensity =  opts.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
		opts.inScaled = true;
		opts.inJustDecodeBounds = false;
		defaultCover = getRoundedCover(BitmapFactory.decodeResource(context.getResources(),R.drawable.hc_default_image, opts));
	}
	
	/**
	 * Receptor del Broadcast que indica que una imagen de cabecera ha sido descargada por el servicio de descargas.
	 */
	protected class NewCoverDownloadedReceiver extends BroadcastReceiver {
		
		@Override
		public synchronized void onReceive(Context context, Intent intent) {
			Long downloadServiceId = intent.getExtras().getLong("downloadServiceId");
			String downloadServiceName = intent.getExtras().getString("downloadServiceName");
			final int downloadServiceLocation = intent.getExtras().getInt("downloadServiceLocation");
			String downloadServiceDownloadFolder = intent.getExtras().getString("downloadServiceDownloadFolder");
			String downloadServiceDownloadExtension = intent.getExtras().getString("downloadServiceExtension");
			// Ignores broadcasts for other folders, names that are not the id, and extensions
			// containing "..", so the file lookup stays within the covers folder.
			if (!"/.HomeCollection/covers".equals(downloadServiceDownloadFolder)
					|| !String.valueOf(downloadServiceId).equals(downloadServiceName)
					|| (downloadServiceDownloadExtension!=null && downloadServiceDownloadExtension.contains(".."))) {
				return;
			}
			// Recorded before decoding, so downloadCover requests it again if the file turns out
			// to be missing.
			coversDownloaded.add(downloadServiceId);
			File imageFile;
			// 0: descargada en el almacenamiento externo
			if(downloadServiceLocation==0 && 
					storeHandleExternalStorageState.isExternalStorageReady()) {
				imageFile = StorageFileLocator.getFile(downloadServiceDownloadFolder, 
						downloadServiceName+downloadServiceDownloadExtension);
			} else {
				imageFile = StorageFileLocator.getFile(context, downloadServiceDownloadFolder, 
						downloadServiceName+downloadServiceDownloadExtension);
			}
			if(imageFile!=null){
				Bitmap coverBitmap = getCoverFromStorage(context,imageFile);
				if (coverBitmap!=null) {
					// Cached in every case; the view is updated only if that id is still mapped to
					// a visible ImageView.
					covers.put(downloadServiceId, coverBitmap);
					if(visibleCovers!=null) {
						ImageView cover = visibleCovers.get(downloadServiceId);
						if(cover!=null) {
							cover.setImageBitmap(coverBitmap);
							cover.invalidate();
						}
					}
				}
			}
			Logger.log(TAG, "Descargada banner -> "+intent.getExtras().getLong("downloadServiceId"));
		}

	}
	
	/**
	 * Receptor del Broadcast que indica que una imagen de cabecera no ha sido descargada por el servicio de descargas.
	 */
	protected class CoverNotDownloadedReceiver extends BroadcastReceiver {
		@Override
		public synchronized void onReceive(Context context, Intent intent) {
			// Removing the pending null entry lets the next bind request the cover again.
			covers.remove(intent.getExtras().getLong("downloadServiceId"));
			Logger.log(TAG, "Banner no descargado bien -> "+intent.getExtras().getLong("downloadServiceId"));
		}
	}
	
	/**
	 * @param imageFile <code>File</code> a partir del cual obtener el <code>Bitmap</code> con el banner.
	 * @return <code>Bitmap</code> con el banner obtenido a partir del fichero.
	 */
	private Bitmap getCoverFromStorage(Context context, File imageFile) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDensity =  opts.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
		opts.inScaled = true;
		opts.inJustDecodeBounds = false;
		return getRoundedCover(BitmapFactory.decodeFile(imageFile.getAbsolutePath(),opts));
	}
	
	/**
	 * Returns null if decoding failed. The passed bitmap is recycled, so callers must use only the
	 * returned one.
	 */
	private Bitmap getRoundedCover(Bitmap originalCover) {
		Bitmap modifCover = null;
		if (originalCover!=null) {
			modifCover = ImageUtils.getRoundedCornerBitmap(originalCover, activity.getResources().getInteger(R.integer.banner_radious));
			originalCover.recycle();
		}
		return modifCover;
	}
 
	/**
	 * Holds one grid row: three cells plus the bottom border shown on the last row.
	 */
	public static class ApplicationEntryViewHolderContainer {
		
		public FrameLayout foot;
		
		public ApplicationEntryViewHolder holder1;
		
		public ApplicationEntryViewHolder holder2;

		public ApplicationEntryViewHolder holder3;
	}
	
	
	/**
	 * Estructura de apuntadores a los View asociados con cada una de las aplicaciones.
	 */
	public static class ApplicationEntryViewHolder {
		
		/**
		 * Id of the application last bound here, used to clear its visibleCovers entry when the
		 * view is reused.
		 */
		public Long id;
		public ImageView cover;
		public ImageView action;
		public FrameLayout bannerContainer;	
		public View parent;
	}

}
