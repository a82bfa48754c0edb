/*
 * Quad particle system node whose container link and onEnter hook live in a CCNodeTBMExtensions
 * instance, as in the sprite sheet. The static factory picks where to read the particle plist
 * from, based on the facade's resource location. It then passes the data to ParticleSystemTouchy,
 * which builds and configures the node.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.expansionfileslibrary.access.ExpansionFileAccess;
import com.gi.touchybooksmotor.facade.TBMFacade;
import com.gi.touchybooksmotor.nodes.GINodeWrapper;
import com.gi.touchybooksmotor.tools.ParticleSystemTouchy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.particlesystem.CCQuadParticleSystem;

public class GIcc2dParticleNode extends CCQuadParticleSystem implements IGIcc2dNode, IGIcc2dParticleNode {

	private CCNodeTBMExtensions ccNodeTBMExtensions;

	public GIcc2dParticleNode(int quantityOfParticles) {
		super(quantityOfParticles);

		this.ccNodeTBMExtensions = new CCNodeTBMExtensions();
	}

	@Override
	public GINodeWrapper getContainer() {
		return this.ccNodeTBMExtensions.container();
	}

	@Override
	public void setContainer(GINodeWrapper container) {
		this.ccNodeTBMExtensions.setContainer(container);
	}

	@Override
	public void setListenToInputsEnabled(Boolean listenToInputs) {
	}

	@Override
	public void onEnter() {
		super.onEnter();

		this.ccNodeTBMExtensions.onEnterExtended();
	}

	/**
	 * Returns null when reading fails in the expansion-file or external-storage case, because
	 * those errors are printed, not thrown. Each stream it opens is closed in a finally block
	 * after the builder has read it.
	 */
	public static GIcc2dParticleNode particleWithFileMine(String name) {
		GIcc2dParticleNode ps = null;

		switch(TBMFacade.sharedTBMFacade().getLocationResources()) {
		case In_expansion_files:
			try {
				InputStream is = ExpansionFileAccess.INSTANCE.getInputStream(TBMFacade.sharedTBMFacade().getActivity(), name);;
				try {
					ps = ParticleSystemTouchy.makeCCQuadParticleSystem(is);
				} finally {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;

		case In_assets:
			// Assets are parsed by name, so no stream is opened here.
			ps = ParticleSystemTouchy.makeCCQuadParticleSystem(name);
			break;

		case In_external_storage:
			try {
				File temp = new File(name);
				InputStream is = new BufferedInputStream(new FileInputStream(temp));
				try {
					ps = ParticleSystemTouchy.makeCCQuadParticleSystem(is);
				} finally {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

		return ps;
	}

}
