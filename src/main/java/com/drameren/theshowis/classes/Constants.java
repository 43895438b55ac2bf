/*
 * Holds shared compile-time constants: three distinct integer codes, a stored image file name, a
 * user-facing connection error message, and a set of parallel level tables. The level tables are
 * one image array and five answer arrays. Each array has exactly 60 entries, so a single index
 * addresses the same slot in every one. For example, index 0 picks R.drawable.image_level_1,
 * "bilbi" and "Bilbi", and the first entry of each Hebrew array. The class has no methods or
 * state; callers read the fields directly.
 */
package com.drameren.theshowis.classes;

import com.drameren.theshowis.R;

/**
 * Only static final fields, so nothing here needs an instance or any setup order.
 */
public class Constants {
	/**
	 * These three codes are 0, 1 and 2 and are pairwise distinct, so any code that compares or
	 * switches on them can tell them apart. Adding a new code needs a value not already used here.
	 */
	public static final int BOARD_TO_SHOP = 0;
	public static final int BOARD_TO_GAME = 1;
	public static final int PLAYER_BAR_TO_SHOP = 2;
	/**
	 * A bare file name with a .jpg extension and no directory part. Where the file lives is up to
	 * the code that uses this name.
	 */
	public static final String USER_IMAGE = "user_image.jpg";
	/**
	 * Fixed English text with no placeholders, shown as is wherever it is used.
	 */
	public static final String INTERNET_ERROR = "Error connecting to server, Please fix your internet and restart FindMe";
	
	/**
	 * Holds 60 drawable resource ids, image_level_1 through image_level_60 in order, so position i
	 * holds image_level_(i+1). Inserting, removing or reordering an entry shifts the
	 * image-to-answer pairing for every later slot in all five answer arrays.
	 */
	public static final int[] LEVEL_20_IMAGES = {R.drawable.image_level_1, R.drawable.image_level_2, R.drawable.image_level_3, R.drawable.image_level_4, R.drawable.image_level_5, R.drawable.image_level_6,
	 R.drawable.image_level_7, R.drawable.image_level_8, R.drawable.image_level_9, R.drawable.image_level_10, R.drawable.image_level_11, R.drawable.image_level_12,
	 R.drawable.image_level_13, R.drawable.image_level_14, R.drawable.image_level_15, R.drawable.image_level_16, R.drawable.image_level_17, R.drawable.image_level_18,
	 R.drawable.image_level_19, R.drawable.image_level_20, R.drawable.image_level_21, R.drawable.image_level_22, R.drawable.image_level_23, R.drawable.image_level_24,
	 R.drawable.image_level_25, R.drawable.image_level_26, R.drawable.image_level_27, R.drawable.image_level_28, R.drawable.image_level_29, R.drawable.image_level_30,
	 R.drawable.image_level_31,R.drawable.image_level_32,R.drawable.image_level_33,R.drawable.image_level_34,R.drawable.image_level_35,R.drawable.image_level_36,
	 R.drawable.image_level_37,R.drawable.image_level_38,R.drawable.image_level_39,R.drawable.image_level_40,R.drawable.image_level_41,R.drawable.image_level_42,
	 R.drawable.image_level_43,R.drawable.image_level_44,R.drawable.image_level_45,R.drawable.image_level_46,R.drawable.image_level_47,R.drawable.image_level_48,
	 R.drawable.image_level_49,R.drawable.image_level_50,R.drawable.image_level_51,R.drawable.image_level_52,R.drawable.image_level_53,R.drawable.image_level_54,
	 R.drawable.image_level_55,R.drawable.image_level_56,R.drawable.image_level_57,R.drawable.image_level_58,R.drawable.image_level_59,R.drawable.image_level_60};

	/**
	 * Holds 60 all-lowercase English answers in the same order as the images. Any lookup needs to
	 * compare against input lowercased the same way for a match to succeed.
	 */
	public static final String[] LEVEL_20_ANSWERS_en = { "bilbi","the pink panther","pinokio","powerpuff girls",
	"arthur","marco","the little lulu show","the simpsons",
	"blinky bill","dennis the menace","pinkey and the brain","teenage mutant ninja turtles",
	"alice in wonderland","inspector gadget","the three musketeers","bugs bunny",
	"the smurfs","ren and stimpy","mrs pepperpot","moomin",
	"the littl' bits","bananas in pyjamas","the triplets","sesame street",
	"dumbo","winnine the pooh","tom and jerry","ed edd n eddy",
	"scooby doo","garfield","care bears","biker mice from mars",
	"cedric","bob the builder","mr bogus","the magic school bus",
	"city mouse and country mouse","the world of david the gnome","calimero","nils holgersson", 
	"papa beavers storytime", "samurai pizza cats", "snorks", "felix the cat", 
	"alfred j kwak", "denver the last dinosaur", "winx club", "fat dog mendoza", 
	"dexter's laboratory", "oggy and the cockroaches", "hey boumbo", "bouli", 
	"titeuf", "babar king of the elephants", "maya the honey bee", "dragon ball z", 
	"ox tales", "courage the cowardly dog", "monster by mistake", "once upon time life"};
	
	/**
	 * Holds the same 60 English titles as the lowercase array, in the same order, but with
	 * capitals and punctuation such as apostrophes and periods. The spellings are not all
	 * identical to the lowercase array; for example, index 20 has "The Little Bits" here but "the
	 * littl' bits" there.
	 */
	public static final String[] LEVEL_20_ANSWERS_en2 = { "Bilbi","The Pink Panther","Pinokio","Powerpuff Girls",
	"Arthur","Marco","The Little Lulu Show","The Simpsons",
	"Blinky Bill","Dennis the Menace","Pinkey and the Brain","Teenage Mutant Ninja Turtles",
	"Alice in Wonderland","Inspector Gadget","The Three Musketeers","Bugs Bunny",
	"The Smurfs","Ren and Stimpy","Mrs Pepperpot","Moomin",
	"The Little Bits","Bananas in Pyjamas","The Triplets","Sesame Street",
	"Dumbo","Winnine the Pooh","Tom and Jerry","Ed Edd n Eddy",
	"Scooby Doo","Garfield","Care Bears","Biker Mice from Mars",
	"Cedric","Bob the Builder","Mr Bogus","The Magic School Bus",
	"City Mouse and Country Mouse","The World of David the Gnom","Calimero","Nils Holgersson", 
	"Papa Beaver's Storytime", "Samurai Pizza Cats", "Snorks", "Felix the Cat", 
	"Alfred J. Kwak", "Denver the Last Dinosaur", "Winx Club", "Fat Dog Mendoza", 
	"Dexter's Laboratory", "Oggy and the Cockroaches", "Hey Boumbo", "Bouli", 
	"Titeuf", "Babar King of the Elephants", "Maya the Honey Bee", "Dragon Ball Z", 
	"Ox Tales", "Courage the Cowardly Dog", "Monster by Mistake", "Once Upon A Time... Life"};

	/**
	 * The first of three Hebrew answer arrays, also 60 entries in image order. Entries at the same
	 * index differ in spelling, wording or article across the three.
	 */
	public static final String[] LEVEL_20_ANSWERS_he = { "בילבי","הפנתר הורוד","פינוקיו","בנות הפאוור פאף","ארתור","מרקו",
	"המופע של לולו","משפחת סימפסון","בלינקי ביל","דני שובבני","פינקי והמוח","צבי הנינג'ה","עליסה בארץ הפלאות",
	"חוש חש הבלש","שלושת המוסקטרים","באגס באני","הדרדסים","רן וסטימפי",
	"גברת פלפלת","המומינים","קטקטים","בננות בפיגמות","השלישייה","רחוב סומסום","דמבו","פו הדוב","טום וג'רי","אד אד ואדי",
	"סקובי דו","גארפילד","דובוני אכפת לי","האופנוברים","סדריק","בוב הבנאי","מר בלופר",
	"אוטובוס הקסמים","עכבר העיר עכבר הכפר","טוב טוב הגמד","קלימרו","נילס הולגרסון","אבא בונה","החתולים הסמוראים","הזרבובים",
	"פליקס החתול","שאלתיאל קוואק","דנבר הדינוזאור האחרון","מועדון ווינקס","מנדוזה","המעבדה של דקסטר",
	"אוגי והמקקים","הי בינבה","בולי איש השלג","טיטוף","המלך בבר","הדבורה מאיה","דראגון בול זי",
	"מוש השור","אמיץ הכלב הפחדן","מפלצת בטעות","היה היה החיים"};

	/**
	 * A second set of 60 accepted forms in image order. Some entries are in Latin script, for
	 * example "mr' bogus" at index 34 and "babar" at index 53, so matching cannot assume
	 * Hebrew-only text.
	 */
	public static final String[] LEVEL_20_ANSWERS_he2 = { "בילבי","הפנתר הוורוד","פינוקיו","בנות הפאוורפאף","ארתור","הלב","לולו","סימפסון",
		"בלינקי ביל","דני שובבני","פינקי והמוח","צבי הנינגה","אליסה בארץ הפלאות","חוש חש הבלש","ארבעת המוסקטרים","בגס באני",
		"דרדסים","רן וסטימפי","גברת פלפלת","מומינים","קטקטים","בנני ובנוני","השלישיה","רחוב סומסום","דמבו","פו הדב","טום וגארי",
		"אד אד ואדי","סקובי דו","גרפילד","דובוני אכפת לי","האופנוברים ממאדים","סדריק","בוב הבנאי","mr' bogus",
		"זה אוטובוס הקסמים","עכבר העיר ועכבר הכפר","david el gnomo",
		"קלימרו","the wonderful adventures of nils","papa beaver storytime","החתולים הסמוראים","זרבובים","פליקס החתול","alfred j. kwak",
		"denver, the last dinosaur","ווינקס","הכלב השמן מנדוזה","dexters laboratory","אוגי והמקקים","bumpety boo","בולי","טיטוף",
		"babar","maya the bee","דרגון בול זי","מוש השור","אמיץ הכלב הפחדן","מפלצת בטעות","היה היה"};
	
	/**
	 * A third set of 60 forms in image order, often shorter or spelled differently, such as
	 * "סימפסון" at index 7. Keep all five answer arrays the same length and order as
	 * LEVEL_20_IMAGES whenever a level is added.
	 */
	public static final String[] LEVEL_20_ANSWERS_he3 = {	"בילבי","הפנתר הורוד","פינוקיו","בנות הפאורפאף","ארתור","מרקו",
		"המופע של לולו","סימפסון","בלינקי ביל","דני שובבני","פינקי והמוח","צבי הנינג'ה","עליסה","חושחש הבלש",
		"ארבעת המוסקטרים","באגס בני","דרדסים","רן וסטימפי","גברת פלפלת","מומינים","הקטקטים","בננות בפיג'מות","השלישיה","סומסום",
		"דמבו הפיל המעופף","פו הדב","טום וגרי","אד אד ואדי","סקובי דו","גרפילד","דובונים","אופנוברים ממאדים","סדריק",
		"בוב הבנאי","בלופר","אוטובוס הקסמים","עכבר הכפר עכבר העיר","טוב טוב הגמד","קלימרו","נילס","אבא בונה בשעת סיפור","חתולים סמוראים",
		"זרבובים","פליקס החתול","שאלתיאל קואק","דנוור הדינוזאור האחרון","מועדון וינקס","מנדוזה","המעבדה של דקסטר",
		"אוגי והמקקים","הי בינבה","בולי איש השלג","טיטוף","המלך בבר","הדבורה מאיה","דרגון בול זי","מוש השור",
		"אמיץ הכלב הפחדן","מפלצת בטעות","החיים"};
}
