/*
 * Holds the user-facing Indonesian message strings for connection errors, registration, input
 * validation, quizzes, friend requests, exit, logout and rating prompts, plus a small template
 * filler. Templates mark slots as %0, %1 and so on, and format replaces each slot with the
 * parameter at that index; every template here uses only %0.
 */
package com.mivevio.tebakgambar3.config;

public class Messages {

    public static String CONNECTION_ERROR = "Koneksi ke server bermasalah";

    /// REGISTER
    public static String CREATE_USER_SUCCESS = "Registrasi Pemain %0, \nSukses";

    /// EDIT
    public static String UPDATE_USER_SUCCESS = "Ubah data Pemain %0, \nSukses";


    public static String REQUIRED_USER_NAME = "Username wajib di isi";
    /**
     * The limits written into these texts (3 characters, 2 spaces, 9 characters per word, 21
     * characters) are wording only; nothing in this class checks input against them.
     */
    public static String MINLENGTH_USER_NAME = "Panjang Username \nminimal 3 character";

    public static String REQUIRED_PASSWORD = "Password wajib di isi";
    public static String MINLENGTH_PASSWORD = "Panjang Password \nminimal 3 character";

    public static String REQUIRED_CONFIRM_PASSWORD = "Konfirmasi Password \nwajib di isi";
    public static String MINLENGTH_CONFIRM_PASSWORD = "Panjang Konfirmasi \nPassword minimal \n3 character";

    public static String REQUIRED_NAME = "Nama Lengkap wajib di isi";
    public static String MINLENGTH_NAME = "Panjang Nama Lengkap \nminimal 3 character";
    public static String DIFFRENT_CONFIRM_PASSWORD = "Konfirmasi Pasword \ntidak sama";

    public static String INVALID_EMAIL = "Format email tidak valid";

    public static String REQUIRED_QUIZ_ANSWER = "Jawaban Kuis wajib di isi";
    public static String REQUIRED_QUIZ_PICTURE = "Click camera \nuntuk mengambil gambar";

    public static String CREATE_USER_QUIZ = "Sukses mengirim kuis";
    public static String CREATE_USER_QUIZ_SINGLE_PLAYER = "Sukses mengirim kuis\nuntuk mode SinglePlayer";

    public static String MINLENGTH_ANSWER_QUIZ = "Pajang Jawaban Kuis \nminimal 3 character";
    public static String MAXIMUM_SPACE_ANSWER_QUIZ = "Maksimal 2 spasi \ndalam jawaban";
    public static String MAXIMUM_CHAR_PER_WORD_ANSWER_QUIZ = "Maksimal 9 character \ndalam 1 kata";
    public static String MAXIMUM_CHAR_ANSWER_QUIZ = "Maksimal 21 character \ndalam jawaban";
    public static String ONLY_CHAR_ANSWER_QUIZ = "Jawaban harus berupa character";

    public static String REQUIRED_SEARCH = "Masukan kata kunci \npencarian";
    public static String MINLENGTH_SEARCH = "Panjang kata kunci pencarian minimal 3 character";

    /**
     * Confirmation prompts end with a question and take the other player's name as %0.
     */
    public static String CONFIRM_ADD_FRIEND = "Kirim permintaan pertemanan\n%0 ?";

    public static String CORRECT_QUIZ_ANSWER = "Jawaban %0 benar";
    public static String WRONG_QUIZ_ANSWER = "Jawaban %0 salah";
    public static String ADD_FRIEND_SUCCESS = "Sukses kirim permintaan \npertemanan ke %0";
    public static String CONFIRM_ADD_FRIEND_REQUEST = "Tambah teman \n%0 ?";
    public static String CONFIRM_DEL_FRIEND_REQUEST = "Hapus permintaan teman \n%0 ?";
    public static String APPROVE_FRIEND_REQUEST_SUCCESS = "%0 \nmasuk dalam daftar \npertemanan";
    public static String REJECT_FRIEND_REQUEST_SUCCESS = "Hapus %0 \ndalam daftar pertemanan";
    public static String CONFIRM_EXIT = "Anda yakin akan keluar\ndari permainan ?";
    public static String CONFIRM_LOGOUT = "Anda yakin akan logout\ndari permainan ?";
    public static String AKS_FOR_RATE = "Kritik dan saran anda, sangat berarti bagi kami\n\nMohon luangkan\nwaktu untuk menilai game kami ?";
    public static String CHOOSE_ASSINGMENT_FRIEND = "Mohon pilih teman\nyang akan dikirimkan \nquiz";

    /**
     * Walks the parameters by index and swaps each %i for its value. Example:
     * format(CORRECT_QUIZ_ANSWER, "kucing") gives "Jawaban kucing benar". With no parameters the
     * template comes back unchanged, and a slot with no matching parameter stays as literal text.
     */
    public static String format(String template, String... params){
        for(int i = 0; i < params.length; i++){
            // String.replace treats both strings literally, not as regex, and replaces every
            // occurrence of the slot. A null template or a null parameter throws
            // NullPointerException here.
            template = template.replace("%"+i, params[i]);
        }
        return template;
    }
}
