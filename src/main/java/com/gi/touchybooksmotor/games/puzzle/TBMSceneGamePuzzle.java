package com.gi.touchybooksmotor.games.puzzle;

import com.gi.cocos2dgenera.geometry.GeometryUtils;
import com.gi.touchybooksmotor.actors.GIActor;
import com.gi.touchybooksmotor.games.base.TBMSceneGame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class TBMSceneGamePuzzle extends TBMSceneGame implements ITBMSceneGamePuzzle {
	private static final String PUZZLE_PLACE_PREFIX = "place_";	// Prefijo para los lugares en el puzle
	private static final String PUZZLE_INITIAL_POSITION_PREFIX = "position_";	// Prefijo para las posiciones iniciales en el puzle
	private static final String TBM_SCENE_GAME_PUZZLE_PIECES_INITIAL_POSITIONS = "puzzlePiecesInitialPositions";	// Id del actor padre de las posiciones iniciales
	private List<TBMActorGamePuzzlePiece> pieces = new ArrayList<TBMActorGamePuzzlePiece>();	// Piezas que componen el puzle
	private Integer remainingPieces;	// Piezas restantes
	private TBMActorGamePuzzlePiece grabbedPiece;
	private Boolean mixPieces = true;	// Mezclar piezas del puzle
	private Boolean returnPiecesOnFail = true;	// Devolver las piezas a su posicion original cuando la posicion destino es fallida
	private static final String TBM_SCENE_GAME_PUZZLE_KEY_MIX_PIECES = "mixPieces";	// Clave
	private static final String TBM_SCENE_GAME_PUZZLE_KEY_RETURN_PIECES_ON_FAIL = "returnPiecesOnFail";	// Clave
	
	// Constructor
	public TBMSceneGamePuzzle(String idScene, HashMap<String, Object> sceneDescription) {
		super(idScene, sceneDescription);
		Object mixPiecesValue = sceneDescription.get(TBM_SCENE_GAME_PUZZLE_KEY_MIX_PIECES);
		if (null != mixPiecesValue) {
			// Scene description keys override the default of true. A value that is not a Boolean
			// throws ClassCastException here.
			this.mixPieces = (Boolean)mixPiecesValue;
		}
		Object returnPiecesOnFailValue = sceneDescription.get(TBM_SCENE_GAME_PUZZLE_KEY_RETURN_PIECES_ON_FAIL);
		if (null != returnPiecesOnFailValue) {
			this.returnPiecesOnFail = (Boolean)returnPiecesOnFailValue;
		}		
	}
	
	/*** TBMSceneGame Public Methods ***/
	
	/*
	 * Checkea que se cumplan las precondiciones especificas de una escena y del juego en si
	 */
	@Override
	public Boolean checkGamePreconditions() {
		Boolean returnValue = super.checkGamePreconditions();
		// Las posiciones iniciales de las piezas deben estar definidas dentro de la escena
		GIActor initialPositions = this.childByName(TBMSceneGamePuzzle.TBM_SCENE_GAME_PUZZLE_PIECES_INITIAL_POSITIONS);
		Boolean hasInitialPositions = (initialPositions != null);
		returnValue &= hasInitialPositions;
		// Debe haber al menos una pieza en el puzle
		Boolean hasPieces = pieces.size() > 0;
		returnValue &= hasPieces;
		// Debe haber tantas posiciones iniciales como piezas
		returnValue &= hasInitialPositions && initialPositions.getChildren().size() == pieces.size();
		return returnValue;
	}
	
	/*
	 * Recopilar información sobre el juego y configurarlo segun conveniencia
	 */
	@Override
	public void configureGame() {
		// remainingPieces stays null until this runs, and pieceCorrectlyAdded unboxes it, so
		// configureGame must come first. Pieces registered after this point are not counted.
		remainingPieces = pieces.size();
		// Si se deben mezclar, obtenemos posiciones iniciales y las asignamos aleatoriamente
		int pieceCount = remainingPieces.intValue();
		GIActor initialPositions = this.childByName(TBMSceneGamePuzzle.TBM_SCENE_GAME_PUZZLE_PIECES_INITIAL_POSITIONS);
		List<CGPoint> inititalPositionsPoints = new ArrayList<CGPoint>();
		for (GIActor initialPosition : initialPositions.getChildren()) {
			CGPoint localPoint = initialPosition.getNode().position();
			// Positions are read in world space here and converted into each piece's parent space
			// below, because the positions container and the pieces need not share a parent.
			CGPoint absolutePosition = initialPosition.getParent().getNode().convertToWorldSpaceAR(localPoint);
			inititalPositionsPoints.add(absolutePosition);
		}
		if (mixPieces.booleanValue()) {
			for (Integer i = 0; i < pieceCount; i++) {
				TBMActorGamePuzzlePiece currentPiece = pieces.get(i);
				// Obtenemos al azar una posicion para colocar la pieza
				CGPoint selectedPosition = inititalPositionsPoints.get(new Integer(Math.abs(new Random().nextInt() % inititalPositionsPoints.size())));
				inititalPositionsPoints.remove(selectedPosition);
				CGPoint newStartPoint = currentPiece.getParent().getNode().convertToNodeSpaceAR(selectedPosition);
				currentPiece.setStartPosition(newStartPoint);
			}
		} else {
			// Sin mezclar, cada pieza toma la posicion inicial de su mismo orden
			for (int i = 0; i < pieceCount; i++) {
				TBMActorGamePuzzlePiece currentPiece = pieces.get(i);
				currentPiece.setStartPosition(currentPiece.getParent().getNode().convertToNodeSpaceAR(inititalPositionsPoints.get(i)));
			}
		}
	}
	
	/*** ITBMSceneGamePuzzle Public Methods ***/
	
	/*
	 * Registrar una pieza
	 */
	@Override
	public void registerPiece(TBMActorGamePuzzlePiece piece) {
		// Definir si la pieza debe retornar en caso de falla
		piece.setReturnOnFail(this.returnPiecesOnFail);
		// Registrar la pieza
		pieces.add(piece);
	}
	
	/*
	 * Se ha tomado una pieza
	 */
	@Override
	public void pieceGrabed(TBMActorGamePuzzlePiece pieceGrabbed) {
		// Z-order layers are 2 for the held piece, 1 for other active pieces and 0 for placed
		// pieces. The helpers skip inactive pieces, so placed pieces keep z-index 0 and full
		// opacity.
		grabbedPiece = pieceGrabbed;
		// Otorgar z-index maximo
		pieceGrabbed.sendAtZIndex(2);
		// Dejar las demas con transparencia
		setPiecesAlpha(50, pieceGrabbed);
		// Colocar a todas las demas con z-index menor
		setPiecesZIndex(1, pieceGrabbed);
	}
	
	/*
	 * Se ha soltado una pieza
	 */
	@Override
	public void pieceReleased(TBMActorGamePuzzlePiece pieceReleased) {
		// Devolver a todas las demas a su estado de alpha anterior
		setPiecesAlpha(255.0f, pieceReleased);
		// Only opacity is restored, with 255 as fully opaque. The z-indices set while grabbing
		// stay until the next grab.
		grabbedPiece = null;
	}
	
	/*
	 * Comprobar si tiene que tomarse algun accion porque se sirvio una pieza
	 */
	@Override
	public Boolean checkIfFitsIntoPlace(TBMActorGamePuzzlePiece currentPiece) {
		// Placed pieces are deactivated, so later alpha and z-index passes leave them alone.
		Boolean fitsIntoPlace = currentPiece.isInPlace();
		if (fitsIntoPlace.booleanValue()) {
			// Apagar la pieza
			currentPiece.setActive(false);
			// Restituir el z-index
			currentPiece.sendAtZIndex(0);
			// El juego ha agregado correctamente una pieza
			pieceCorrectlyAdded();
		}
		return fitsIntoPlace;
	}
	
	/*
	 * El juego ha agregado correctamente una pieza
	 */
	@Override
	public void pieceCorrectlyAdded() {
		// Reducir cantidad de piezas
		remainingPieces--;
		// Chequear si se ha llegado a la condicion de la victoria
		if (0 == remainingPieces) {
			onWin();
		}
	}
	
	/*
	 * Intersecta la pieza con el lugar correcto para ella
	 */
	@Override
	public Boolean pieceIntersectWithPlace(TBMActorGamePuzzlePiece currentPiece) {
		// Obtener el lugar que corresponde a esta pieza
		String expectedLocationNodeName = String.format("%s%s", PUZZLE_PLACE_PREFIX, currentPiece.getName());
		GIActor expectedActorLocation = this.childByName(expectedLocationNodeName);
		// Every piece needs a scene child named "place_" plus its own name, so piece "star" looks
		// up "place_star".
		assert (expectedActorLocation != null) : String.format("Place %s for piece %s not found", expectedLocationNodeName, currentPiece.getName());
		// Convertir el punto central de la pieza a espacio mundial
		CGPoint pointToCheck = currentPiece.getNode().convertToWorldSpaceAR(CGPoint.zero());
		// Calcular la posicion absoluta de la ubicacion esperada
		CGPoint expectedLocationPosition = expectedActorLocation.getNode().convertToWorldSpace(CGPoint.zero());
		// Calcular el area del lugar a chequear
		CGRect positionToCheck = expectedActorLocation.getNode().getInteractionBoxNAR();
		// Ajustar el area absoluta donde se chequea
		CGRect expectedLocationArea = CGRect.make(expectedLocationPosition.x, expectedLocationPosition.y, positionToCheck.size.width, positionToCheck.size.height);
		// Verificar si el punto central de la pieza entra en el lugar
		return (GeometryUtils.containsPoint(expectedLocationArea, pointToCheck));
	}
	
	/*
	 * Definir alpha de todas las piezas menos una
	 */
	@Override
	public void setPiecesAlpha(float alpha, TBMActorGamePuzzlePiece exceptionPiece) {
		Integer pieceCount = pieces.size();
		for (Integer i = 0; i < pieceCount; i++) {
			TBMActorGamePuzzlePiece currentPiece = pieces.get(i);
			// Comparison is by identity, so only that exact instance is skipped.
			if ((currentPiece != exceptionPiece) && (currentPiece.getActive())) {
				currentPiece.getNode().setOpacity(alpha);
			}
		}	
	}
	
	/*
	 * Definir z-index de todas las piezas menos una
	 */
	@Override
	public void setPiecesZIndex(Integer zIndex, TBMActorGamePuzzlePiece exceptionPiece) {
		Integer pieceCount = pieces.size();
		for (Integer i = 0; i < pieceCount; i++) {
			TBMActorGamePuzzlePiece currentPiece = pieces.get(i);
			if ((currentPiece != exceptionPiece) && (currentPiece.getActive())) {
				currentPiece.sendAtZIndex(zIndex);
			}
		}	
	}
	
	/*** TBMSceneGamePuzzle Public Methods ***/
	
	public Boolean getMixPieces() {
		return mixPieces;
	}
	public void setMixPieces(Boolean mixPieces) {
		this.mixPieces = mixPieces;
	}
	public Boolean getReturnPiecesOnFail() {
		return returnPiecesOnFail;
	}
	/**
	 * Only the field changes. Pieces already registered keep the value registerPiece copied into
	 * them.
	 */
	public void setReturnPiecesOnFail(Boolean returnPiecesOnFail) {
		this.returnPiecesOnFail = returnPiecesOnFail;
	}
	public TBMActorGamePuzzlePiece getGrabbedPiece() {
		return grabbedPiece;
	}
	public void setGrabbedPiece(TBMActorGamePuzzlePiece grabbedPiece) {
		this.grabbedPiece = grabbedPiece;
	}
}
